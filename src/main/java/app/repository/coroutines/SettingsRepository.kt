/*
 * Wraps an ApiService for BaseRepository and adds no calls of its own.
 */
package app.repository.coroutines

import app.api.ApiService
import base.BaseRepository

class SettingsRepository(
    val api: ApiService
) : BaseRepository()
