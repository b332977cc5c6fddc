package viewmodel

suspend fun LoginViewModel.loginGetUserProfileCoroutine(
    customerId: String,
    authCookieValue: String
) {
    // Active observers get the profile right away, before the reset below; later observers only
    // see null.
    userProfileLiveData.value = repository.loginUserProfileCont(
        customerId,
        authCookieValue
    )
    // Clear the result after it has been delivered
    userProfileLiveData.value = null
}
