package app.repository.coroutines


/**
 * The token is handed to buildHeaders on each invocation.
 */
class AddressUserProfileCont(
    private val repository: AddressRepository,
    private val path: String,
    private val token: String
) {
    suspend operator fun invoke() =
        repository.api.getUserProfile(path, repository.buildHeaders(token))

}
