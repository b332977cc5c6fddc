/*
 * Shared base for repositories. It builds the common JSON request headers from AppSession values
 * and runs API calls on the IO dispatcher, turning a result or a thrown error into a
 * CheckoutResult. The return type is Any, so callers must check for CheckoutSuccess or
 * CheckoutFailure themselves.
 */
package base

import session.AppSession
import android.util.Log
import app.mal.android.network.response.ErrorBody
import utils.PriceFormatter
import com.google.gson.Gson
import java.net.SocketTimeoutException
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import retrofit2.HttpException
import result.CheckoutResult

abstract class BaseRepository {

    /**
     * A new map is built on every call; an empty authorizationToken or clientId, the defaults,
     * leaves the Authorization or client_id header out.
     */
    fun buildHeaders(
        authorizationToken: String = "",
        clientId: String = ""
    ): HashMap<String, String> {
        val headers = HashMap<String, String>()
        headers["Content-Type"] = "application/json"
        headers["Accept"] = "application/json"
        headers["X-App-Device-Type"] = "Android"
        headers["X-App-Ver"] = "2.0.4"
        headers["X-App-Code-Ver"] = "2.0.7"
        headers["UDID"] = "YOUR_UDID"
        headers["AmsClientID"] = AppSession.clientId
        headers["AmsClientSecret"] = AppSession.clientSecret
        val demoPurpose = AppSession.isDemoMode
        if (demoPurpose){
            headers["X-App-Demo-Token"] = "YOUR_DEMO_TOKEN"
        }
        authorizationToken.apply {
            if (this.isNotEmpty())
                headers["Authorization"] = this
        }
        clientId.apply {
            if (this.isNotEmpty()) headers["client_id"] = this
        }
        return headers
    }

    suspend fun safeApiCall(apiCall: suspend () -> Any): Any {
        // Every Throwable from apiCall is caught here and mapped to a failure value, not rethrown
        // to the caller.
        return withContext(Dispatchers.IO) {
            try {
                CheckoutResult.CheckoutSuccess(apiCall())
            } catch (throwable: Throwable) {
                throwable.printStackTrace()

                Log.d("Some tag", Log.getStackTraceString(throwable.cause))

                // HttpException gives isNetworkFailure false with the status code, so a 404
                // becomes errorCode 404. SocketTimeoutException is the only case flagged as a
                // network failure. Anything else gives a failure with no code and no body.
                when (throwable) {
                    is HttpException -> {
                        // Parses the error body as ErrorBody JSON. If the body is missing or
                        // cannot be parsed, the failure keeps the HTTP code with a null
                        // errorResponse.
                        try {
                            val gson = Gson()
                            val exceptionBody =
                                gson.fromJson(
                                    throwable.response()?.errorBody()!!.charStream(),
                                    ErrorBody::class.java
                                )
                            return@withContext CheckoutResult.CheckoutFailure(
                                isNetworkFailure = false,
                                errorCode = throwable.code(),
                                errorResponse = exceptionBody
                            )
                        } catch (e: Exception) {
                            PriceFormatter.log("----->",throwable.toString())
                            return@withContext CheckoutResult.CheckoutFailure(
                                isNetworkFailure = false,
                                errorCode = throwable.code(),
                                errorResponse = null
                            )
                        }
                    }
                    is SocketTimeoutException -> CheckoutResult.CheckoutFailure(
                        isNetworkFailure = true,
                        errorCode = null,
                        errorResponse = null
                    )
                    else -> {
                        PriceFormatter.log("BaseRepository------>",throwable.toString())
                        CheckoutResult.CheckoutFailure(
                            isNetworkFailure = false,
                            errorCode = null,
                            errorResponse = null
                        )
                    }
                }
            }
        }
    }

}
