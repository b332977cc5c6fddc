/*
 * Fetches default data at path, rebuilding the headers on every invocation.
 */
package app.repository.coroutines


class SplashDefaultDataCont(
    private val repository: SplashRepository,
    private val path: String
) {
    suspend operator fun invoke() =
        repository.api.getDefaultData(path, repository.buildHeaders())
}
