/*
 * Wraps an ApiService in a BaseRepository; no calls are declared here.
 */
package app.repository.coroutines

import app.api.ApiService
import base.BaseRepository

class CategoryRepository(
    val api: ApiService
) : BaseRepository()
