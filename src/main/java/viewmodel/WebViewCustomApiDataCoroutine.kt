/*
 * Fetches custom API data by name and sets it on customApiLiveData.
 */
package viewmodel

suspend fun WebViewModel.webViewCustomApiDataCoroutine(
    apiName: String
) {
    customApiLiveData.value = repository.webviewCustomApiFetch(
        apiName
    )
}
