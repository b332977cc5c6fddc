/*
 * Builds headers with buildHeaders(), then passes endpoint and paramMap as given to getNewProducts
 * and returns its nullable result.
 */
package app.repository.coroutines

import java.util.HashMap

class ProductNewProductsFetch(
    private val repository: ProductListRepository,
    private val endpoint: String,
    private val paramMap: HashMap<String, Any>,
) {
    suspend fun fetch(): CommonDataResponse? {
        val headers = repository.buildHeaders()
        return repository.api.getNewProducts(endpoint, headers, paramMap)
    }
}
