/*
 * Sends the ratings map for one review id, and the headers go last, after the ratings, in this API
 * call.
 */
package app.repository.coroutines


class ReviewRatingCoroutine(
    private val repository: ReviewsRepository,
    private val reviewId: String,
    private val ratings: HashMap<String, Int>,
) {
    suspend operator fun invoke() = repository.api.getReviewRating(
        reviewId, ratings, repository.buildHeaders()
    )
}
