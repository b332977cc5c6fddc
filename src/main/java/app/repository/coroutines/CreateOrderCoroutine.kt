/*
 * Posts an order body for one cart through the payments API, passing the caller's token into
 * header building.
 */
package app.repository.coroutines


class CreateOrderCoroutine(
    private val repository: PaymentsRepository,
    private val cartId: String,
    private val token: String,
    private val body: HashMap<String, Any>
) {
    suspend operator fun invoke() = repository.api.createOrder(
        cartId, repository.buildHeaders(token), body
    )
}
