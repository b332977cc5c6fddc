package app.repository.coroutines

import base.BaseRepository

/**
 * Each invoke sends one request with freshly built headers.
 */
class SplashInitDataCont(
    private val repository: SplashRepository,
    private val path: String
) {
    suspend operator fun invoke() =
        repository.api.getInitData(path, BaseRepository.createHeaders(repository))
}
