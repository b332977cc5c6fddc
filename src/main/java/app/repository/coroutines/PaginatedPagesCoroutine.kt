/*
 * Fetches paginated pages for a page id, passing the parameter map after the freshly built
 * headers.
 */
package app.repository.coroutines


class PaginatedPagesCoroutine(
    private val repository: PageListRepository,
    private val pageId: String,
    private val params: HashMap<String, Any>
) {
    suspend operator fun invoke() = repository.api.getPaginatedPages(
        pageId, repository.buildHeaders(), params
    )
}
