/*
 * Hands BaseRepository its ApiService and adds no calls.
 */
package app.repository.coroutines

import app.api.ApiService
import base.BaseRepository

class PostListRepository(
    val api: ApiService
) : BaseRepository()
