package app.repository.coroutines

class MenuDataFetch(
    private val repository: MenuRepository,
    private val endpoint: String,
    private val menu: String,
) {
    suspend fun fetch(): CommonDataResponse? {
        // Here menu goes to the api call, not to buildHeaders.
        val headers = repository.buildHeaders()
        return repository.api.getMenuData(endpoint, headers, menu)
    }
}
