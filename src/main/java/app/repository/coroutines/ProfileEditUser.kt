/*
 * Builds headers from authCookieValue instead of calling buildHeaders() with no argument, then
 * passes endpoint and paramMap unchanged to updateUserDetails.
 */
package app.repository.coroutines

import java.util.HashMap

class ProfileEditUser(
    private val repository: ProfileRepository,
    private val endpoint: String,
    private val authCookieValue: String,
    private val paramMap: HashMap<String, Any>,
) {
    suspend fun edit(): CommonDataResponse? {
        val headers = repository.buildHeaders(authCookieValue)
        return repository.api.updateUserDetails(endpoint, headers, paramMap)
    }
}
