/*
 * One setting: an id and a value of any JSON type.
 */
package app.mal.android.network.models.settings

data class SettingsDataItem(val id: String?, val value: Any?)
