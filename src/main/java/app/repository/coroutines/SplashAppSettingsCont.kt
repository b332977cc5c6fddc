/*
 * Fetches app settings at path, with headers rebuilt each time it is invoked.
 */
package app.repository.coroutines


class SplashAppSettingsCont(
    private val repository: SplashRepository,
    private val path: String
) {
    suspend operator fun invoke() =
        repository.api.getAppSettings(path, repository.buildHeaders())

}
