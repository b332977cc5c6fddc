/*
 * Headers come from createHeaders(), and fetchApps receives them with paramMap and no endpoint,
 * returning MyAppsResponse rather than CommonDataResponse.
 */
package app.repository.coroutines

import java.util.HashMap

class MyAppsFetch(
    private val repository: MyAppsRepository,
    private val paramMap: HashMap<String, Any>,
) {
    suspend fun fetch(): MyAppsResponse? {
        val headers = repository.createHeaders()
        return repository.api.fetchApps(headers, paramMap)
    }
}
