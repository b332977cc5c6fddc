/*
 * Fetches product reviews at path; unlike getNewProducts, this call passes params before the
 * headers.
 */
package app.repository.coroutines

import java.util.HashMap

class ProductReviewsCont(
    private val repository: ProductDetailsRepository,
    private val path: String,
    private val params: HashMap<String, Any>,
) {
    suspend operator fun invoke() =
        repository.api.getProductReviews(
            path, params, repository.buildHeaders()
        )
}
