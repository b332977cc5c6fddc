/*
 * Fetches the product filters of one category from the path ams/product-filters/<categoryId>
 * inside safeApiCall, and types the result as a CheckoutResult holding a list of FilterResponse.
 */
package app.repository.coroutines

import app.api.ApiService
import app.mal.android.network.models.filterSort.FilterResponse
import base.BaseRepository
import result.CheckoutResult

class ProductListRepository(
    val api: ApiService
) : BaseRepository() {

    @Suppress("UNCHECKED_CAST")
    suspend fun productFilterListFetch(categoryId: String) = safeApiCall {
        ProductFilterListFetch(this, "ams/product-filters/$categoryId").fetch()!!
    } as CheckoutResult<List<FilterResponse>>
}
