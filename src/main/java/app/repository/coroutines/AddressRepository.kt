/*
 * Holds the API client on a base repository and adds no calls.
 */
package app.repository.coroutines

import app.api.ApiService
import base.BaseRepository

class AddressRepository(
    val api: ApiService
) : BaseRepository()
