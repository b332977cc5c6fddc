package viewmodel

suspend fun LoginViewModel.loginGetUserAuthCookiesCoroutine(
    username: String,
    password: String
) {
    // Active observers get this result right away, before the reset below; observers that start
    // later only see null.
    userAuthCookiesLiveData.value = repository.loginUserAuthCookiesCont(
        username,
        password
    )
    // Clear the result after it has been delivered
    userAuthCookiesLiveData.value = null
}
