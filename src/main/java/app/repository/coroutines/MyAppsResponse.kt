/*
 * A nullable list of apps, each with an optional id and name.
 */
package app.repository.coroutines

data class MyAppsResponse(val apps: List<App>? = null) {
    data class App(val id: Int? = null, val name: String? = null)
}
