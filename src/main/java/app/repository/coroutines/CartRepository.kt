/*
 * Hands BaseRepository its ApiService and declares no calls of its own.
 */
package app.repository.coroutines

import app.api.ApiService
import base.BaseRepository

class CartRepository(
    val api: ApiService
) : BaseRepository()
