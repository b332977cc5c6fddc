package app.repository.coroutines

import utils.buildCredentialHeaders

/**
 * Credentials are fixed at construction, so changing them requires a new instance.
 */
class DeleteUserSuspend(
    private val repository: SettingsRepository,
    private val deletePath: String,
    private val email: String,
    private val password: String
) {
    // Headers are built from the credentials alone, not from the repository.
    suspend operator fun invoke() =
        repository.api.deleteUser(deletePath, buildCredentialHeaders(email, password))
}
