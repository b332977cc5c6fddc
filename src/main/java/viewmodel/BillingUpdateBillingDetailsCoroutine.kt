/*
 * Sends updated billing details for a customer through the repository and sets the returned
 * profile result on billingLiveData.
 */
package viewmodel

suspend fun BillingViewModel.billingUpdateBillingDetailsCoroutine(
    customerId: String,
    authCookieValue: String,
    body: HashMap<String, Any>
) {
    billingLiveData.value = repository.billingDetailsUpdate(
        customerId,
        authCookieValue,
        body
    )
}
