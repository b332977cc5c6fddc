/*
 * Gives BaseRepository its ApiService; no calls are declared here.
 */
package app.repository.coroutines

import app.api.ApiService
import base.BaseRepository

class ProductDetailsRepository(
    val api: ApiService
) : BaseRepository()
