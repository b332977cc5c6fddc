package listener

import app.mal.android.network.models.asyncDashboard.Value
import result.CheckoutResult

/**
 * Told the answer of each product page the list loads.
 */
interface ProductListFilterListener {
    fun onProductsLoaded(page: Int, result: CheckoutResult<List<Value>>)
}
