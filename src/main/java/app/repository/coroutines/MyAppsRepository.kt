/*
 * Exposes the API service and builds the header map that the logout coroutine sends.
 */
package app.repository.coroutines

import app.api.ApiService
import base.BaseRepository
import session.AppSession

class MyAppsRepository (
    val api: ApiService
) : BaseRepository() {

    /**
     * Reads AppSession.authToken on each call, so the Authorization header carries whatever token
     * is current at that moment.
     */
    fun createHeaders(): HashMap<String, String> {
        val headers = HashMap<String, String>()
        headers["Authorization"] = "Bearer ${AppSession.authToken}"
        headers["key"] = "YOUR_API_KEY"
        headers["Content-Type"] = "application/json"
        headers["X-App-Device-Type"] = "Android"
        return headers
    }
}
