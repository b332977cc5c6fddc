package app.repository.coroutines

import app.mal.android.repository.PostListRepository

class FetchPostsSuspend(
    private val repository: PostListRepository,
    private val postsPath: String,
    private val queryParams: HashMap<String, Any>,
) {
    /**
     * queryParams is held, not copied; edits before invoke alter the request.
     */
    suspend operator fun invoke() =
        repository.apiService.fetchPosts(postsPath, repository.buildHeaders(), queryParams)

}
