/*
 * Fetches related products at path, with headers built fresh on each invocation.
 */
package app.repository.coroutines


class ProductRelatedProductsCont(
    private val repository: ProductDetailsRepository,
    private val path: String
) {
    suspend operator fun invoke() =
        repository.api.getRelatedProducts(path, repository.buildHeaders())
}
