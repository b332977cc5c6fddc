/*
 * Gives BaseRepository its ApiService; it declares no requests itself.
 */
package app.repository.coroutines

import app.api.ApiService
import base.BaseRepository

class MyOrdersRepository(
    val api: ApiService
) : BaseRepository()
