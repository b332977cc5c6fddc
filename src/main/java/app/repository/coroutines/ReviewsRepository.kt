/*
 * Holds the ApiService in a BaseRepository and declares no calls.
 */
package app.repository.coroutines

import app.api.ApiService
import base.BaseRepository

class ReviewsRepository(
    val api: ApiService
) : BaseRepository()
