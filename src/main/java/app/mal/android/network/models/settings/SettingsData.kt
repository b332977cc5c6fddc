/*
 * A settings list; the typed superclass lets Gson read a JSON array into it.
 */
package app.mal.android.network.models.settings

class SettingsData : ArrayList<SettingsDataItem>()
