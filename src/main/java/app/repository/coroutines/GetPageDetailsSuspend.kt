/*
 * Loads page details, building a fresh query map each time the call runs.
 */
package app.repository.coroutines


class GetPageDetailsSuspend(
    private val repository: DetailsRepository,
    private val pagePath: String,
    private val pageId: String,
    private val pageTitle: String,
) {
    suspend operator fun invoke() = repository.api.getPageDetails(
        pagePath, repository.buildHeaders(),
        with(LinkedHashMap<String, String>()) {
            // The include[] and page_id keys both carry pageId.
            this["include[]"] = pageId
            this["page_id"] = pageId
            // An empty title is left out rather than sent blank.
            if (pageTitle.isNotEmpty()) {
                this["page_title"] = pageTitle
            }
            this
        }
    )
}
