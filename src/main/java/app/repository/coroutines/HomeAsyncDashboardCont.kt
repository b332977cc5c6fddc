/*
 * Fetches the async dashboard at path, with headers built anew on every invocation.
 */
package app.repository.coroutines


class HomeAsyncDashboardCont(
    private val repository: HomeRepository,
    private val path: String
) {
    suspend operator fun invoke() =
        repository.api.getAsyncDashboard(path, repository.buildHeaders())
}
