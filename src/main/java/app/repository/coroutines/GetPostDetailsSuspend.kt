/*
 * Fetches post details for a path and parameter map, with headers the repository builds when the
 * call runs.
 */
package app.repository.coroutines


class GetPostDetailsSuspend(
    private val repository: DetailsRepository,
    private val postPath: String,
    private val postParams: HashMap<String, Any>,
) {
    suspend operator fun invoke() =
        repository.api.getPostDetails(postPath, repository.buildHeaders(), postParams)
}
