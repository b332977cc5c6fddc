/*
 * Sends one customer's password change to the path ams/customers/<customerId>/password, with the
 * auth cookie value and the body of fields, and types the result as a CheckoutResult holding Any.
 */
package app.repository.coroutines

import app.api.ApiService
import base.BaseRepository
import result.CheckoutResult

class ProfileRepository(
    val api: ApiService
) : BaseRepository() {

    @Suppress("UNCHECKED_CAST")
    suspend fun profileChangePassword(customerId: String, authCookieValue: String, body: HashMap<String, String>) =
        safeApiCall {
            ProfileChangePassword(this, "ams/customers/$customerId/password", authCookieValue, body).change()!!
        } as CheckoutResult<Any>
}
