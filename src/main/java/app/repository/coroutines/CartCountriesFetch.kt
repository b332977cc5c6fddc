/*
 * Builds headers with buildHeaders(), then returns the nullable result of getAllCountries for
 * endpoint.
 */
package app.repository.coroutines

class CartCountriesFetch(
    private val repository: CartRepository,
    private val endpoint: String,
) {
    suspend fun fetch(): CommonDataResponse? {
        val headers = repository.buildHeaders()
        return repository.api.getAllCountries(endpoint, headers)
    }
}
