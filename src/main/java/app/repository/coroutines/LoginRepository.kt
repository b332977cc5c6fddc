package app.repository.coroutines

import app.api.ApiService
import base.BaseRepository
import result.CheckoutResult
import utils.buildCredentialHeaders
import java.net.URLEncoder

/**
 * The login screens' calls. Each facade maps its caller's arguments onto the wrapper's: an
 * argument the wrapper has no slot for goes into the path.
 */
@Suppress("UNCHECKED_CAST")
class LoginRepository(
    val api: ApiService
) : BaseRepository() {

    suspend fun loginUserFetch(username: String, body: HashMap<String, String>) = safeApiCall {
        LoginUserFetch(this, "ams/login/$username", body).fetch()!!
    } as CheckoutResult<Any>

    /**
     * The credentials reach the server as the Authorization header.
     */
    suspend fun loginUserAuthCookiesCont(username: String, password: String) = safeApiCall {
        LoginUserAuthCookiesCont(
            this, "ams/auth-cookie", buildCredentialHeaders(username, password)["Authorization"]!!
        )()
    } as CheckoutResult<Any>

    suspend fun loginUserProfileCont(customerId: String, authCookieValue: String) = safeApiCall {
        LoginUserProfileCont(this, "ams/customers/$customerId", authCookieValue)()
    } as CheckoutResult<Any>

    suspend fun loginRegisterUser(displayName: String, email: String, password: String) = safeApiCall {
        LoginRegisterUserCont(
            this, "ams/register?display_name=" + URLEncoder.encode(displayName, "UTF-8"), email, password
        )()
    } as CheckoutResult<Any>

    suspend fun loginVerifyUser(customerId: String, verificationCode: String) = safeApiCall {
        LoginVerifyUser(this, "ams/verify/$verificationCode", customerId).verify()!!
    } as CheckoutResult<Any>
}
