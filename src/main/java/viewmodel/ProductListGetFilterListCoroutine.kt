/*
 * Loads the filter list for a category and sets it on filterListLiveData.
 */
package viewmodel

suspend fun ProductListViewModel.productListGetFilterListCoroutine(
    categoryId: String
) {
    filterListLiveData.value = repository.productFilterListFetch(
        categoryId
    )
}
