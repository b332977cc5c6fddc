/*
 * Wraps the API client in a base repository and adds no calls.
 */
package app.repository.coroutines

import app.api.ApiService
import base.BaseRepository

class AdditionalFieldRepository(
    val api: ApiService
) : BaseRepository()
