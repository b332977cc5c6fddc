package app.mal.android.network.response

/**
 * The error body the server sends with a 4xx answer.
 */
data class ErrorBody(val code: String? = null, val message: String? = null)
