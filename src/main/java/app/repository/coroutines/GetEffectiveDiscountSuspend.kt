/*
 * Asks the rewards API for an account's effective discount, passing the supplied model along with
 * headers from the repository.
 */
package app.repository.coroutines

import app.mal.android.network.models.rewards.EffectiveRewardsDiscountModel

class GetEffectiveDiscountSuspend(
    private val repository: RewardsRepository,
    private val accountId: String,
    private val model: EffectiveRewardsDiscountModel,
) {
    /**
     * Headers are rebuilt on every invocation.
     */
    suspend operator fun invoke() = repository.api.getEffectiveDiscount(
        accountId = accountId,
        headers = repository.buildHeaders(),
        effectiveRewardsDiscountModel = model
    )
}
