/*
 * Fetches the checkout fields from a caller-given URL inside safeApiCall, sends buildHeaders() as
 * the headers, and types the result as a CheckoutResult holding CheckoutFieldData.
 */
package app.repository.coroutines

import app.api.ApiService
import app.mal.android.network.models.checkoutFields.CheckoutFieldData
import base.BaseRepository
import result.CheckoutResult

class FieldEditorRepository(
    val api: ApiService
) : BaseRepository() {

    @Suppress("UNCHECKED_CAST")
    suspend fun checkoutFields(url: String) = safeApiCall {
        api.getCheckoutFields(url, buildHeaders())
    } as CheckoutResult<CheckoutFieldData>
}
