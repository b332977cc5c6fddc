package app.repository.coroutines

import java.util.HashMap

class ProfileChangePassword(
    private val repository: ProfileRepository,
    private val endpoint: String,
    private val authCookieValue: String,
    private val paramMap: HashMap<String, String>,
) {
    suspend fun change(): CommonDataResponse? {
        // authCookieValue feeds buildHeaders, while this class passes paramMap unchanged to
        // changePassword.
        val headers = repository.buildHeaders(authCookieValue)
        return repository.api.changePassword(endpoint, headers, paramMap)
    }
}
