/*
 * Fetches the user profile at path, passing token to buildHeaders anew on every invocation.
 */
package app.repository.coroutines


class LoginUserProfileCont(
    private val repository: LoginRepository,
    private val path: String,
    private val token: String
) {
    suspend operator fun invoke() =
        repository.api.getUserProfile(path, repository.buildHeaders(token))
}
