/*
 * Fetches product details at path, with headers built fresh on each invocation.
 */
package app.repository.coroutines


class ProductDetailsCont(
    private val repository: ProductDetailsRepository,
    private val path: String
) {
    suspend operator fun invoke() =
        repository.api.getProductDetails(path, repository.buildHeaders())
}
