/*
 * Fetches data for a named custom API endpoint, with headers rebuilt on every invocation.
 */
package app.repository.coroutines


class CustomApiDataCoroutine(
    private val repository: DetailsRepository,
    private val apiName: String
) {
    suspend operator fun invoke() = repository.api.getCustomApiData(apiName, repository.buildHeaders())
}
