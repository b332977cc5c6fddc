/*
 * Builds Retrofit API clients, each on its own OkHttp client with 30-second connect and read
 * timeouts.
 */
package app.api

import android.content.Context
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import session.AppSession
import java.util.concurrent.TimeUnit

/**
 * Builds the API clients on the backend URL setting (AppSession.getBackendUrl).
 */
class RemoteDataSource(private val context: Context) {

    fun <Api> buildApi(api: Class<Api>): Api {
        val client = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build()
        // The backend URL is read once per build, so a changed URL needs a new client; Retrofit
        // throws unless it ends in "/".
        return Retrofit.Builder()
            .baseUrl(AppSession.getBackendUrl(context))
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(api)
    }
}
