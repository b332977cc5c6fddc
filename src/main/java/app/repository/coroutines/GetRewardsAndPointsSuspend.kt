/*
 * Fetches a user's rewards and points, using headers built by the rewards repository.
 */
package app.repository.coroutines


class GetRewardsAndPointsSuspend(
    private val repository: RewardsRepository,
    private val userId: String,
) {
    suspend operator fun invoke() =
        repository.api.getRewardsAndPoints(userId, repository.buildHeaders())
}
