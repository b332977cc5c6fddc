package viewmodel

suspend fun LoginViewModel.loginVerifyUserCoroutine(
    customerId: String,
    verificationCode: String
) {
    // Active observers get the result right away, before the reset below; later observers only see
    // null.
    verifyUserLiveData.value = repository.loginVerifyUser(
        customerId,
        verificationCode
    )
    // Clear the result after it has been delivered
    verifyUserLiveData.value = null
}
