package app.repository.coroutines

import app.mal.android.repository.PaymentsRepository

class GetPaymentMethodsSuspend(
    private val repository: PaymentsRepository,
    private val userId: String,
) {
    /**
     * Headers come from the repository and are built anew on each invoke.
     */
    suspend operator fun invoke() =
        repository.apiService.getPaymentMethods(userId, repository.buildHeaders())

}
