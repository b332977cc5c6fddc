/*
 * Retrieves one order's details from the payments API, passing the order id, headers from the
 * repository and a details object.
 */
package app.repository.coroutines

import app.mal.android.network.models.order.GetOrderDetails

class GetOrderDetailsSuspend(
    private val repository: PaymentsRepository,
    private val orderId: String,
    private val details: GetOrderDetails,
) {
    suspend operator fun invoke() = repository.api.getOrderDetails(
        orderId,
        repository.buildHeaders(),
        details
    )
}
