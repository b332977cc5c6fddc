/*
 * Builds headers with buildHeaders(), then returns the nullable result of getAllBlogCategories for
 * endpoint.
 */
package app.repository.coroutines

class BlogCategoriesFetch(
    private val repository: CategoryRepository,
    private val endpoint: String,
) {
    suspend fun fetch(): CommonDataResponse? {
        val headers = repository.buildHeaders()
        return repository.api.getAllBlogCategories(endpoint, headers)
    }
}
