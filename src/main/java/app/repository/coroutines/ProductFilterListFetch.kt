/*
 * Builds headers with buildHeaders(), then returns getFilterList for endpoint from
 * ProductListRepository, which may be null.
 */
package app.repository.coroutines

class ProductFilterListFetch(
    private val repository: ProductListRepository,
    private val endpoint: String,
) {
    suspend fun fetch(): CommonDataResponse? {
        val headers = repository.buildHeaders()
        return repository.api.getFilterList(endpoint, headers)
    }
}
