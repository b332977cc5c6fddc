/*
 * Calls getRewardsAndPoints for endpoint, like CartRewardsFetch, but with headers from
 * ProductDetailsRepository's buildHeaders().
 */
package app.repository.coroutines

class ProductDetailsRewardsFetch(
    private val repository: ProductDetailsRepository,
    private val endpoint: String,
) {
    suspend fun fetch(): CommonDataResponse? {
        val headers = repository.buildHeaders()
        return repository.api.getRewardsAndPoints(endpoint, headers)
    }
}
