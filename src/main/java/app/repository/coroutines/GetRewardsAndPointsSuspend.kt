package app.repository.coroutines

import app.mal.android.repository.RewardsRepository

class GetRewardsAndPointsSuspend(
    private val repository: RewardsRepository,
    private val userId: String,
) {
    /**
     * Headers come from the repository and are built anew on each invoke.
     */
    suspend operator fun invoke() =
        repository.apiService.getRewardsAndPoints(userId, repository.buildHeaders())
}
