/*
 * Fetches init data at path, rebuilding the headers on every invocation.
 */
package app.repository.coroutines


class SplashInitDataCont(
    private val repository: SplashRepository,
    private val path: String
) {
    suspend operator fun invoke() =
        repository.api.getInitData(path, repository.buildHeaders())
}
