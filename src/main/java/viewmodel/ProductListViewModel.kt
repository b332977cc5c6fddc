/*
 * Backs a paged product list. The Pager builds a new ProductListFilter paging source from the view
 * model's category, filter params, default data, listener and filter flag. The resulting flow is
 * cached in viewModelScope, and a separate LiveData holds the category's filter list.
 */
package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.mal.android.network.models.defaultData.DefaultData
import app.mal.android.network.models.filterSort.FilterResponse
import listener.ProductListFilterListener
import paging.ProductListFilter
import app.repository.coroutines.ProductListRepository
import result.CheckoutResult

class ProductListViewModel(
    val repository: ProductListRepository
) : ViewModel() {

    var sortOrder: String = ""
    var category: String = ""
    var filterParams: HashMap<String, Any> = hashMapOf()
    var hasFilters: Boolean = false
    lateinit var listener: ProductListFilterListener
    var defaultData: DefaultData? = null

    /**
     * The factory copies the current field values into each new paging source, so changes take
     * effect only after a refresh; by then listener must be initialized and defaultData non-null,
     * or creating the source throws.
     */
    val filters = Pager(
        initialKey = null,
        config = PagingConfig(
            enablePlaceholders = false,
            pageSize = ProductListFilter.PAGE_SIZE
        ),
        pagingSourceFactory = {
            ProductListFilter(
                repository,
                category,
                filterParams,
                defaultData!!,
                listener,
                hasFilters
            )
        }
    ).flow.cachedIn(viewModelScope)

    val filterListLiveData = MutableLiveData<CheckoutResult<List<FilterResponse>>>()
}
