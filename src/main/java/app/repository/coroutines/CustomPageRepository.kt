/*
 * Holds the ApiService for BaseRepository and adds no requests.
 */
package app.repository.coroutines

import app.api.ApiService
import base.BaseRepository

class CustomPageRepository(
    val api: ApiService
) : BaseRepository()
