/*
 * Fetches a user's profile by id, handing the caller's token to header building.
 */
package app.repository.coroutines


class ProfileUserProfileCoroutine(
    private val repository: ProfileRepository,
    private val userId: String,
    private val token: String
) {
    suspend operator fun invoke() = repository.api.getUserProfile(userId, repository.buildHeaders(token))
}
