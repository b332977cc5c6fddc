/*
 * Hands BaseRepository its ApiService and declares no calls itself.
 */
package app.repository.coroutines

import app.api.ApiService
import base.BaseRepository

class SplashRepository(
    val api: ApiService
) : BaseRepository()
