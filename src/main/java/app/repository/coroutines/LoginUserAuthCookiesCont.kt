package app.repository.coroutines


/**
 * The token reaches the request only through buildHeaders, built per call.
 */
class LoginUserAuthCookiesCont(
    private val repository: LoginRepository,
    private val path: String,
    private val token: String,
) {
    suspend operator fun invoke() =
        repository.api.getUserAuthCookies(path, repository.buildHeaders(token))
}
