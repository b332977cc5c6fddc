/*
 * One filter from the filter list: id, name and option strings.
 */
package app.mal.android.network.models.filterSort

data class FilterResponse(val id: String? = null, val name: String? = null, val options: List<String>? = null)
