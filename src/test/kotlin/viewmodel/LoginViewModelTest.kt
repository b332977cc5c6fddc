/*
 * Runs LoginViewModel against the backend started by support.Backend, through the ApiService the
 * app builds. Each view-model call suspends until the server answers, so its LiveData already
 * holds the result when runBlocking moves on. Verify, auth-cookie and profile results are set back
 * to null right after being published. Their tests therefore register observeForever observers
 * before the call, to catch both the answer and the reset.
 */
package viewmodel

import app.mal.android.network.models.userProfile.UserProfileData
import app.repository.coroutines.LoginRepository
import base.ViewModelFactory
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import result.CheckoutResult
import support.Backend

@RunWith(RobolectricTestRunner::class)
class LoginViewModelTest {
    /**
     * A fresh view model is built before each test, so LiveData values do not carry over between
     * tests.
     */
    private lateinit var viewModel: LoginViewModel

    @Before
    fun create() {
        viewModel = ViewModelFactory(LoginRepository(Backend.api())).create(LoginViewModel::class.java)
    }

    /**
     * The cast throws when the result is a failure or null, which fails the test at that point.
     */
    private fun <T> success(result: CheckoutResult<T>?) = (result as CheckoutResult.CheckoutSuccess<T>).data

    @Test
    fun loginRegisterAndVerifyPublishTheServersAnswers() = runBlocking {
        // The known user jane with password secret1 logs in as profile id 1.
        viewModel.loginPerformLoginCoroutine("jane", hashMapOf("username" to "jane", "password" to "secret1"))
        assertEquals(1, (success(viewModel.performLoginLiveData.value) as UserProfileData).id)

        viewModel.loginRegisterUserCoroutine("Max", "max@example.com", "pw-max")
        assertEquals("max@example.com", (success(viewModel.registerUserLiveData.value) as UserProfileData).email)

        val verified = mutableListOf<CheckoutResult<Any>?>()
        // The observer must be registered before the call. Once the call returns, the value has
        // already been reset.
        viewModel.verifyUserLiveData.observeForever { verified.add(it) }
        // The server accepts code "735104" for user "2" and answers with verified = true.
        viewModel.loginVerifyUserCoroutine("2", "735104")
        assertEquals(true, (success(verified[0]) as Map<*, *>)["verified"])
        // After publishing the answer, the view model sets the LiveData back to null.
        assertNull(viewModel.verifyUserLiveData.value)
    }

    @Test
    fun authCookieThenProfileAreSeenBeforeTheReset() = runBlocking {
        val cookies = mutableListOf<CheckoutResult<Any>?>()
        viewModel.userAuthCookiesLiveData.observeForever { cookies.add(it) }
        viewModel.loginGetUserAuthCookiesCoroutine("jane@example.com", "secret1")
        // The cookie from this answer authenticates the profile request below.
        val cookie = (success(cookies[0]) as Map<*, *>)["cookie"] as String
        // The second emission is the reset to null that follows the answer.
        assertNull(cookies[1])

        val profiles = mutableListOf<CheckoutResult<Any>?>()
        viewModel.userProfileLiveData.observeForever { profiles.add(it) }
        viewModel.loginGetUserProfileCoroutine("1", cookie)
        assertEquals("Jane", (success(profiles[0]) as UserProfileData).first_name)
        assertNull(profiles[1])
    }

    @Test
    fun wrongPasswordPublishesTheFailureWithItsErrorBody() = runBlocking {
        // A wrong password gives HTTP 401, and the error body is parsed into errorResponse with
        // the code "invalid_credentials".
        viewModel.loginPerformLoginCoroutine("jane", hashMapOf("password" to "nope"))
        val failure = viewModel.performLoginLiveData.value as CheckoutResult.CheckoutFailure
        assertEquals(401, failure.errorCode)
        assertEquals("invalid_credentials", failure.errorResponse?.code)
    }
}
