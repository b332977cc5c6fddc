/*
 * Fetches a user's payment methods, with headers the payments repository builds at call time.
 */
package app.repository.coroutines


class GetPaymentMethodsSuspend(
    private val repository: PaymentsRepository,
    private val userId: String,
) {
    suspend operator fun invoke() =
        repository.api.getPaymentMethods(userId, repository.buildHeaders())

}
