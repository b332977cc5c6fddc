/*
 * Holds the ApiService in a BaseRepository with no calls of its own.
 */
package app.repository.coroutines

import app.api.ApiService
import base.BaseRepository

class PageListRepository(
    val api: ApiService
) : BaseRepository()
