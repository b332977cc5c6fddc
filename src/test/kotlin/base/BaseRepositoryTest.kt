/*
 * Checks BaseRepository through an empty anonymous subclass. buildHeaders must carry the
 * AppSession client id and add Authorization, client_id and the demo token only when they are
 * given or demo mode is on. safeApiCall must map a value, an HTTP error, a timeout and any other
 * exception to their CheckoutResult forms.
 */
package base

import app.mal.android.network.response.ErrorBody
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import result.CheckoutResult
import retrofit2.HttpException
import retrofit2.Response
import session.AppSession
import java.net.SocketTimeoutException

@RunWith(RobolectricTestRunner::class)
class BaseRepositoryTest {
    private val repository = object : BaseRepository() {}

    /**
     * AppSession is shared state, so demo mode and the client id are reset after each test to keep
     * later tests from inheriting them.
     */
    @After
    fun reset() {
        AppSession.isDemoMode = false
        AppSession.clientId = ""
    }

    @Test
    fun headersCarryTheSessionAndOnlyTheGivenOptionalValues() {
        AppSession.clientId = "client-7"
        val plain = repository.buildHeaders()
        assertEquals("client-7", plain["AmsClientID"])
        assertFalse(plain.containsKey("Authorization"))
        assertFalse(plain.containsKey("client_id"))
        assertFalse(plain.containsKey("X-App-Demo-Token"))

        AppSession.isDemoMode = true
        val full = repository.buildHeaders("cookie-1", "c-2")
        assertEquals("cookie-1", full["Authorization"])
        assertEquals("c-2", full["client_id"])
        assertEquals("YOUR_DEMO_TOKEN", full["X-App-Demo-Token"])
    }

    @Test
    fun safeApiCallMapsAnswersAndFailures() = runBlocking {
        assertEquals(CheckoutResult.CheckoutSuccess("ok"), repository.safeApiCall { "ok" })

        // The JSON error body is parsed into ErrorBody, and the failure's first flag stays false
        // for HTTP errors.
        val body = """{"code":"invalid_coupon","message":"No such coupon"}"""
            .toResponseBody("application/json".toMediaType())
        val http = repository.safeApiCall { throw HttpException(Response.error<Any>(404, body)) }
        assertEquals(
            CheckoutResult.CheckoutFailure(false, 404, ErrorBody("invalid_coupon", "No such coupon")), http
        )

        // A timeout sets the first flag to true and leaves the code and body null. Any other
        // exception gives false, null and null.
        val timeout = repository.safeApiCall { throw SocketTimeoutException() }
        assertEquals(CheckoutResult.CheckoutFailure(true, null, null), timeout)

        val other = repository.safeApiCall { throw IllegalStateException("broken") }
        assertEquals(CheckoutResult.CheckoutFailure(false, null, null), other)
    }
}
