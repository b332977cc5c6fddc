/*
 * Fetches posts for a path and query map in one suspend call, with headers built by the
 * repository.
 */
package app.repository.coroutines


class FetchPostsSuspend(
    private val repository: PostListRepository,
    private val postsPath: String,
    private val queryParams: HashMap<String, Any>,
) {
    suspend operator fun invoke() =
        repository.api.fetchPosts(postsPath, repository.buildHeaders(), queryParams)

}
