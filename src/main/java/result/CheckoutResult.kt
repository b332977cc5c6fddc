/*
 * Outcome of a call: the data on success, else whether the network failed, an optional code and
 * body.
 */
package result

import app.mal.android.network.response.ErrorBody

sealed class CheckoutResult<out T> {
    data class CheckoutSuccess<out T>(val data: T) : CheckoutResult<T>()
    data class CheckoutFailure(
        val isNetworkFailure: Boolean,
        val errorCode: Int?,
        val errorResponse: ErrorBody?
    ) : CheckoutResult<Nothing>()
}
