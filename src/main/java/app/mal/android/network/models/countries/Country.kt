/*
 * A country's code and name, with its states when the store sends them.
 */
package app.mal.android.network.models.countries

data class Country(val code: String?, val name: String, val states: List<State>? = null)
