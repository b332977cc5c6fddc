package session

import android.content.Context
import app.mal.android.R

/**
 * The app's session: client credentials, demo mode and the account token, with the values kept
 * in the "CMS_SHARED_PREFERENCES" file.
 */
object AppSession {
    const val PREFERENCES = "CMS_SHARED_PREFERENCES"

    var clientId: String = ""
    var clientSecret: String = ""
    var isDemoMode: Boolean = false
    var authToken: String = ""

    fun saveString(context: Context, key: String, value: String) {
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putString(key, value).apply()
    }

    fun getString(context: Context, key: String): String? =
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(key, null)

    fun removeKey(context: Context, key: String) {
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().remove(key).apply()
    }

    /**
     * The backend the app talks to: the "backend_url" saved here, else the backend_url resource.
     */
    fun getBackendUrl(context: Context): String =
        getString(context, "backend_url") ?: context.getString(R.string.backend_url)
}
