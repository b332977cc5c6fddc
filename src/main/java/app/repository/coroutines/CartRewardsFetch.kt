/*
 * Builds CartRepository headers with buildHeaders(), then returns getRewardsAndPoints for
 * endpoint, which may be null.
 */
package app.repository.coroutines

class CartRewardsFetch(
    private val repository: CartRepository,
    private val endpoint: String,
) {
    suspend fun fetch(): CommonDataResponse? {
        val headers = repository.buildHeaders()
        return repository.api.getRewardsAndPoints(endpoint, headers)
    }
}
