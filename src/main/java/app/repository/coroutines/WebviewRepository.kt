/*
 * Fetches a named custom API from the path ams/custom-api/<apiName> inside safeApiCall, and types
 * the result as a CheckoutResult holding a CustomApiWebview.
 */
package app.repository.coroutines

import app.api.ApiService
import app.mal.android.network.models.customApi.webview.CustomApiWebview
import base.BaseRepository
import result.CheckoutResult

class WebviewRepository(
    val api: ApiService
) : BaseRepository() {

    @Suppress("UNCHECKED_CAST")
    suspend fun webviewCustomApiFetch(apiName: String) = safeApiCall {
        WebviewCustomApiFetch(this, "ams/custom-api/$apiName").fetch()!!
    } as CheckoutResult<CustomApiWebview>
}
