/*
 * Gives BaseRepository its ApiService and declares no requests itself.
 */
package app.repository.coroutines

import app.api.ApiService
import base.BaseRepository

class ForgotPasswordRepository(
    val api: ApiService
) : BaseRepository()
