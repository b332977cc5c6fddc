/*
 * Carries the ApiService in a BaseRepository; no requests are declared here.
 */
package app.repository.coroutines

import app.api.ApiService
import base.BaseRepository

class ShippingRepository(
    val api: ApiService
) : BaseRepository()
