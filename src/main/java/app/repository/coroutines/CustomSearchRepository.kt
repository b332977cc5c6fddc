/*
 * Gives BaseRepository its ApiService; every request comes from elsewhere.
 */
package app.repository.coroutines

import app.api.ApiService
import base.BaseRepository

class CustomSearchRepository(
    val api: ApiService
) : BaseRepository()
