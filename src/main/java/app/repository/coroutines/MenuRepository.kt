/*
 * Wraps the ApiService for BaseRepository and adds no calls.
 */
package app.repository.coroutines

import app.api.ApiService
import base.BaseRepository

class MenuRepository(
    val api: ApiService
) : BaseRepository()
