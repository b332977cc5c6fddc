package app.repository.coroutines

import app.mal.android.repository.DetailsRepository

class GetRelatedPostsSuspend(
    private val repository: DetailsRepository,
    private val relatedPath: String,
    private val relatedParams: HashMap<String, Any>,
) {
    /**
     * relatedParams is held, not copied; edits before invoke change the request.
     */
    suspend operator fun invoke() =
        repository.apiService.getRelatedPosts(relatedPath, repository.buildHeaders(), relatedParams)

}
