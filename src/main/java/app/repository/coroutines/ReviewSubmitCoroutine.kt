/*
 * Submits a review body for a review id, with the headers passed last to the API.
 */
package app.repository.coroutines


class ReviewSubmitCoroutine(
    private val repository: ReviewsRepository,
    private val reviewId: String,
    private val body: HashMap<String, Any>,
) {
    suspend operator fun invoke() = repository.api.submitReview(
        reviewId, body, repository.buildHeaders()
    )
}
