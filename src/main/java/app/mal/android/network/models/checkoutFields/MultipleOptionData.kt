/*
 * An option name with a mutable flag for whether it is chosen.
 */
package app.mal.android.network.models.checkoutFields

data class MultipleOptionData(val name: String, var selected: Boolean)
