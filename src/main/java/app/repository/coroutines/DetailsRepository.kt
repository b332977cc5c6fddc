/*
 * Carries an ApiService in a BaseRepository, with no calls of its own.
 */
package app.repository.coroutines

import app.api.ApiService
import base.BaseRepository

class DetailsRepository(
    val api: ApiService
) : BaseRepository()
