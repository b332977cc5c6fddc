/*
 * Loads one category's products page by page for Paging, pages numbered from 1: each load builds
 * the query, fetches through the repository, tells the listener and turns the result into a page
 * or an error.
 */
package paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.mal.android.network.models.asyncDashboard.Value
import app.mal.android.network.models.defaultData.DefaultData
import app.repository.coroutines.ProductListRepository
import app.repository.coroutines.ProductNewProductsFetch
import listener.ProductListFilterListener
import result.CheckoutResult

/**
 * Pages a category's products from the store's product list URL (in defaultData), 30 a page,
 * with the filter params when hasFilters. A short or empty page is the last.
 */
class ProductListFilter(
    private val repository: ProductListRepository,
    private val category: String,
    private val filterParams: HashMap<String, Any>,
    private val defaultData: DefaultData,
    private val listener: ProductListFilterListener,
    private val hasFilters: Boolean
) : PagingSource<Int, Value>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Value> {
        val page = params.key ?: 1
        val query = HashMap<String, Any>()
        // Filter params go in first, so category, page and per_page overwrite any filter entry of
        // the same name.
        if (hasFilters) query.putAll(filterParams)
        query["category"] = category
        query["page"] = page
        query["per_page"] = PAGE_SIZE
        val url = defaultData.api_version_info?.api_ams_wc_get_products?.apiUrl ?: ""
        @Suppress("UNCHECKED_CAST")
        val result = repository.safeApiCall {
            ProductNewProductsFetch(repository, url, query).fetch()!!
        } as CheckoutResult<List<Value>>
        // The listener hears every page's result, failures included, before Paging does.
        listener.onProductsLoaded(page, result)
        // Page 2 with 30 items gets keys 1 and 3; with 12 items nextKey is null and paging stops;
        // page 1 never has a prevKey.
        return when (result) {
            is CheckoutResult.CheckoutSuccess -> LoadResult.Page(
                data = result.data,
                prevKey = if (page == 1) null else page - 1,
                nextKey = if (result.data.size < PAGE_SIZE) null else page + 1
            )
            is CheckoutResult.CheckoutFailure ->
                LoadResult.Error(IllegalStateException(result.errorResponse?.message ?: "products not loaded"))
        }
    }

    /**
     * The closest page's prevKey plus one is that page's own number; for page 1 this is null, and
     * load then starts again at page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, Value>): Int? =
        state.anchorPosition?.let { state.closestPageToPosition(it)?.prevKey?.plus(1) }

    companion object {
        const val PAGE_SIZE = 30
    }
}
