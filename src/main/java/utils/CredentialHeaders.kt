package utils

import android.util.Base64

/**
 * Headers that carry an account's credentials, as HTTP basic authorization.
 */
fun buildCredentialHeaders(email: String, password: String): HashMap<String, String> {
    val headers = HashMap<String, String>()
    headers["Content-Type"] = "application/json"
    headers["Accept"] = "application/json"
    headers["Authorization"] =
        "Basic " + Base64.encodeToString("$email:$password".toByteArray(), Base64.NO_WRAP)
    return headers
}
