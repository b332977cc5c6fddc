/*
 * Fetches all reviews for a product, with the parameter map placed before the headers in the call.
 */
package app.repository.coroutines


class ReviewsAllCoroutine(
    private val repository: ReviewsRepository,
    private val productId: String,
    private val params: HashMap<String, Any>
) {
    suspend operator fun invoke() = repository.api.getAllReviews(
        productId, params, repository.buildHeaders()
    )
}
