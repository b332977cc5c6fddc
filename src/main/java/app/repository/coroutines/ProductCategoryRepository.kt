/*
 * Carries the ApiService for BaseRepository, declaring no requests of its own.
 */
package app.repository.coroutines

import app.api.ApiService
import base.BaseRepository

class ProductCategoryRepository(
    val api: ApiService
) : BaseRepository()
