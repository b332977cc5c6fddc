/*
 * Fetches all blog categories matching the query string through the custom page repository's API.
 */
package app.repository.coroutines


class CustomPageBlogCategoriesCoroutine(
    private val repository: CustomPageRepository,
    private val query: String
) {
    suspend operator fun invoke() = repository.api.getAllBlogCategories(query, repository.buildHeaders())
}
