/*
 * Runs a custom search, sending the query, freshly built headers and the parameter map to the API
 * in that order.
 */
package app.repository.coroutines


class CustomSearchDataCoroutine(
    private val repository: CustomSearchRepository,
    private val query: String,
    private val params: HashMap<String, Any>
) {
    suspend operator fun invoke() = repository.api.fetchCustomSearchData(
        query, repository.buildHeaders(), params
    )
}
