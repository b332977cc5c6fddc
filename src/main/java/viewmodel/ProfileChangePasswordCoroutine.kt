/*
 * Submits a password change for a customer through the repository and sets the result on
 * changePasswordLiveData.
 */
package viewmodel

suspend fun ProfileViewModel.profileChangePasswordCoroutine(
    customerId: String,
    authCookieValue: String,
    body: HashMap<String, String>
) {
    changePasswordLiveData.value = repository.profileChangePassword(
        customerId,
        authCookieValue,
        body
    )
}
