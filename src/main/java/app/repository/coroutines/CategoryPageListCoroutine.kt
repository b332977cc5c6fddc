/*
 * Fetches the custom page list for the stored category id when the instance is invoked like a
 * suspend function.
 */
package app.repository.coroutines


class CategoryPageListCoroutine(
    private val categoryRepository: CategoryRepository,
    private val categoryId: String
) {

    suspend operator fun invoke() = categoryRepository.api.getCustomPageList(
        categoryId, categoryRepository.buildHeaders()
    )
}
