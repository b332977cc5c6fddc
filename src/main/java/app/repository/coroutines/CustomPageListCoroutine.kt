/*
 * Fetches the custom page list for a query through the custom page repository's API.
 */
package app.repository.coroutines


class CustomPageListCoroutine(
    private val repository: CustomPageRepository,
    private val query: String
) {
    suspend operator fun invoke() = repository.api.getCustomPageList(query, repository.buildHeaders())
}
