package support

import android.content.Context
import session.AppSession
import java.io.File

/**
 * Starts the backend stand-in (stubs/backend) on a free port with its own copy of the store;
 * pointAt makes the app use it. The server stops when the test JVM exits.
 */
object Backend {
    fun start(): String {
        val data = File.createTempFile("store", ".json")
        File("stubs/backend/store.json").copyTo(data, overwrite = true)
        val process = ProcessBuilder(
            "python3", "stubs/backend/server.py", "--port", "0", "--data", data.path
        ).redirectError(ProcessBuilder.Redirect.DISCARD).start()
        val port = process.inputStream.bufferedReader().readLine().removePrefix("PORT ").trim()
        Runtime.getRuntime().addShutdownHook(Thread { process.destroy() })
        return "http://127.0.0.1:$port/"
    }

    fun pointAt(context: Context, url: String) = AppSession.saveString(context, "backend_url", url)
}
