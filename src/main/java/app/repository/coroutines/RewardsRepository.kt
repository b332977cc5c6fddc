/*
 * Gives BaseRepository its ApiService; no requests are declared here.
 */
package app.repository.coroutines

import app.api.ApiService
import base.BaseRepository

class RewardsRepository(
    val api: ApiService
) : BaseRepository()
