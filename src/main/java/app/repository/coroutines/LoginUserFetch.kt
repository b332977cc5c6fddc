/*
 * Builds headers with buildHeaders(), then calls userLogin with userName as its first argument and
 * passes params unchanged.
 */
package app.repository.coroutines

import java.util.HashMap

class LoginUserFetch(
    private val repository: LoginRepository,
    private val userName: String,
    private val params: HashMap<String, String>,
) {
    suspend fun fetch(): CommonDataResponse? {
        val headers = repository.buildHeaders()
        return repository.api.userLogin(userName, headers, params)
    }
}
