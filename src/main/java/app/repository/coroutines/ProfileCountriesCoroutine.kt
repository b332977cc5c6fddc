/*
 * Fetches all countries matching the query through the profile repository's API.
 */
package app.repository.coroutines


class ProfileCountriesCoroutine(
    private val repository: ProfileRepository,
    private val query: String
) {
    suspend operator fun invoke() = repository.api.getAllCountries(query, repository.buildHeaders())
}
