/*
 * Logs the session out, sending the headers from the repository's createHeaders method.
 */
package app.repository.coroutines

class MyAppsLogoutCoroutine(
    private val repository: MyAppsRepository
) {
    suspend operator fun invoke() = repository.api.logout(repository.createHeaders())
}
