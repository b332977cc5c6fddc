/*
 * Tests ProductListFilter, a PagingSource of products, against an ApiService proxy that serves 35
 * products in pages of 30. The proxy records every query map it receives, so the tests can see
 * which filter parameters were sent. Page keys start at 1. The first page has no previous key, and
 * a short last page has no next key. An exception from the API comes back as a LoadResult.Error
 * instead of being thrown.
 */
package paging

import androidx.paging.PagingSource
import app.api.ApiService
import app.mal.android.network.models.asyncDashboard.Value
import app.mal.android.network.models.defaultData.DefaultData
import app.repository.coroutines.ProductListRepository
import kotlinx.coroutines.runBlocking
import listener.ProductListFilterListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import result.CheckoutResult
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class ProductListFilterTest {
    /**
     * Queries are kept in call order, so index 0 is the first load in a test and index 1 the
     * second; the assertions depend on that order.
     */
    private val queries = mutableListOf<Map<*, *>>()

    /** A store of 35 products answering getNewProducts by the page asked; no other call. */
    private val api = Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, method, args ->
        check(method.name == "getNewProducts")
        // The third argument of getNewProducts is read as the query map.
        val query = args[2] as Map<*, *>
        queries.add(query)
        // The category "broken" makes the call throw, to drive the error path.
        if (query["category"] == "broken") throw IllegalStateException("down")
        // Worked slicing: page 1 drops 0 and takes items 1–30; page 2 drops 30 and takes items
        // 31–35, which is 5 items.
        val page = query["page"] as Int
        (1..35).map { Value(id = it) }.drop((page - 1) * 30).take(30)
    } as ApiService

    /**
     * Each source gets the filter pa_color=Red and an API URL; hasFilters decides whether that
     * filter map is added to the query.
     */
    private fun source(category: String, hasFilters: Boolean) = ProductListFilter(
        ProductListRepository(api), category, hashMapOf("pa_color" to "Red"),
        DefaultData(api_version_info = DefaultData.ApiVersionInfo(null, DefaultData.ApiUrl("ams/products"))),
        object : ProductListFilterListener {
            // The callback is ignored here; only what load returns is checked.
            override fun onProductsLoaded(page: Int, result: CheckoutResult<List<Value>>) {}
        },
        hasFilters
    )

    @Test
    fun pageKeysRunFromTheFirstToTheLastPage() = runBlocking {
        // A Refresh with a null key loads page 1. The load size of 90 does not enlarge the page:
        // the store answers with 30 items.
        val first = source("16", true).load(PagingSource.LoadParams.Refresh(null, 90, false)) as PagingSource.LoadResult.Page
        assertEquals(30, first.data.size)
        assertNull(first.prevKey)
        // A full page of 30 gives nextKey 2.
        assertEquals(2, first.nextKey)
        // With hasFilters true, the filter entry is copied into the query.
        assertEquals("Red", queries[0]["pa_color"])

        // An Append with key 2 asks for page 2, which holds the remaining 35 − 30 = 5 items.
        val last = source("16", false).load(PagingSource.LoadParams.Append(2, 30, false)) as PagingSource.LoadResult.Page
        assertEquals(5, last.data.size)
        // prevKey is key − 1 = 1, and the short page of 5 leaves nextKey null.
        assertEquals(1, last.prevKey)
        assertNull(last.nextKey)
        // With hasFilters false, the filter map is left out of the query.
        assertTrue("pa_color" !in queries[1])
    }

    @Test
    fun aFailedCallIsALoadError() = runBlocking {
        // The proxy throws for this category, and load turns that into a LoadResult.Error.
        assertTrue(source("broken", false).load(PagingSource.LoadParams.Refresh(null, 30, false)) is PagingSource.LoadResult.Error)
    }
}
