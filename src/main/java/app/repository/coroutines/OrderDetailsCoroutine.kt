/*
 * Fetches one order's details, passing the caller's token into header building and the parameter
 * map after the headers.
 */
package app.repository.coroutines


class OrderDetailsCoroutine(
    private val repository: MyOrdersRepository,
    private val orderId: String,
    private val token: String,
    private val params: HashMap<String, Any>
) {
    suspend operator fun invoke() = repository.api.getOrderDetails(orderId, repository.buildHeaders(token), params)
}
