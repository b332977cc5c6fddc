/*
 * Requests related posts for a path and parameter map, with headers the repository builds on each
 * call.
 */
package app.repository.coroutines


class GetRelatedPostsSuspend(
    private val repository: DetailsRepository,
    private val relatedPath: String,
    private val relatedParams: HashMap<String, Any>,
) {
    suspend operator fun invoke() =
        repository.api.getRelatedPosts(relatedPath, repository.buildHeaders(), relatedParams)

}
