/*
 * Runs the repository login request and sets its result on performLoginLiveData.
 */
package viewmodel

suspend fun LoginViewModel.loginPerformLoginCoroutine(
    username: String,
    body: HashMap<String, String>
) {
    performLoginLiveData.value = repository.loginUserFetch(
        username,
        body
    )
}
