/*
 * Builds headers with buildHeaders(), then returns getCustomApiData for endpoint, which may be
 * null.
 */
package app.repository.coroutines

class WebviewCustomApiFetch(
    private val repository: WebviewRepository,
    private val endpoint: String,
) {
    suspend fun fetch(): CommonDataResponse? {
        val headers = repository.buildHeaders()
        return repository.api.getCustomApiData(endpoint, headers)
    }
}
