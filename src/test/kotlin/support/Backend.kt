package support

import android.content.Context
import app.api.ApiService
import app.api.RemoteDataSource
import org.robolectric.RuntimeEnvironment
import session.AppSession
import java.io.File

/**
 * The backend stand-in (stubs/backend), started once on a free port with its own copy of the
 * store; it stops when the test JVM exits. pointApp makes the app use it.
 */
object Backend {
    val url: String by lazy {
        val data = File.createTempFile("store", ".json")
        File("stubs/backend/store.json").copyTo(data, overwrite = true)
        val process = ProcessBuilder(
            "python3", "stubs/backend/server.py", "--port", "0", "--data", data.path
        ).redirectError(ProcessBuilder.Redirect.DISCARD).start()
        val port = process.inputStream.bufferedReader().readLine().removePrefix("PORT ").trim()
        Runtime.getRuntime().addShutdownHook(Thread { process.destroy() })
        "http://127.0.0.1:$port/"
    }

    fun pointApp(): Context = RuntimeEnvironment.getApplication().also {
        AppSession.saveString(it, "backend_url", url)
    }

    /** The API as the app builds it, on the backend. */
    fun api(): ApiService = RemoteDataSource(pointApp()).buildApi(ApiService::class.java)
}
