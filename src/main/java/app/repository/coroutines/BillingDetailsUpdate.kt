package app.repository.coroutines

import java.util.HashMap

class BillingDetailsUpdate(
    private val repository: BillingRepository,
    private val endpoint: String,
    private val authCookieValue: String,
    private val paramMap: HashMap<String, Any>,
) {
    suspend fun update(): CommonDataResponse? {
        // Unlike the plain fetch wrappers, headers here are built from authCookieValue.
        val headers = repository.buildHeaders(authCookieValue)
        return repository.api.updateUserDetails(endpoint, headers, paramMap)
    }
}
