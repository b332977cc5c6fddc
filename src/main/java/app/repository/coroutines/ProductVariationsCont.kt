/*
 * Fetches product variations at path, building headers without a token on each invocation.
 */
package app.repository.coroutines


class ProductVariationsCont(
    private val repository: ProductDetailsRepository,
    private val path: String,
) {
    suspend operator fun invoke() =
        repository.api.getProductVariations(
            path, repository.buildHeaders()
        )
}
