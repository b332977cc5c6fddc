/*
 * Each verify call builds a new one-entry body mapping "username" to userName, then sends it with
 * buildHeaders() headers to verifyUser at endpoint.
 */
package app.repository.coroutines

import java.util.HashMap

class LoginVerifyUser(
    private val repository: LoginRepository,
    private val endpoint: String,
    private val userName: String,
) {
    suspend fun verify(): CommonDataResponse? {
        val headers = repository.buildHeaders()
        val body = HashMap<String, String>()
        body["username"] = userName
        return repository.api.verifyUser(endpoint, headers, body)
    }
}
