/*
 * Registers a user with a display name, email and password, and sets the repository result on
 * registerUserLiveData.
 */
package viewmodel

suspend fun LoginViewModel.loginRegisterUserCoroutine(
    displayName: String,
    email: String,
    password: String
) {
    registerUserLiveData.value = repository.loginRegisterUser(
        displayName,
        email,
        password
    )
}
