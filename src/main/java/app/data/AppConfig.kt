/*
 * Shares one AppConfig holding two checkout flags, and stores the store's data by turning each
 * object into a JSON string under a fixed key in the session. Getters parse the saved string again
 * on every call, so two reads give separate objects. A missing key reads as null, which some
 * getters replace with an empty value.
 */
package app.data

import android.content.Context
import app.mal.android.network.models.checkoutFields.CheckoutFieldData
import app.mal.android.network.models.countries.Country
import app.mal.android.network.models.defaultData.DefaultData
import app.mal.android.network.models.settings.SettingsData
import app.mal.android.network.models.userProfile.UserProfileData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import session.AppSession
import java.lang.reflect.Type

/**
 * The store's data the app keeps between screens (default data, settings, countries, checkout
 * fields, the user's profile), saved as JSON in the session's preferences, and the checkout
 * choices made on the way to payment.
 */
class AppConfig {
    var shippingDisabled = false
    var accountUpdate = false

    fun setAdditionalCheckoutData(accountUpdate: Boolean) {
        this.accountUpdate = accountUpdate
    }

    fun saveDefaultData(context: Context, data: DefaultData) = save(context, "defaultData", data)

    fun getDefaultData(context: Context): DefaultData =
        load(context, "defaultData", DefaultData::class.java) ?: DefaultData()

    fun saveSettings(context: Context, data: SettingsData) = save(context, "settingsData", data)

    fun getSettings(context: Context): SettingsData? = load(context, "settingsData", SettingsData::class.java)

    fun getSettingsData(context: Context): SettingsData? = getSettings(context)

    fun saveCountries(context: Context, countries: List<Country>) = save(context, "countries", countries)

    /**
     * The TypeToken keeps the element type, so Gson builds Country objects; a raw List type would
     * yield maps instead.
     */
    fun getAllCountries(context: Context): List<Country> =
        load(context, "countries", object : TypeToken<List<Country>>() {}.type) ?: listOf()

    fun getCountries(context: Context): List<Country> = getAllCountries(context)

    fun saveCheckoutFields(context: Context, data: CheckoutFieldData) = save(context, "checkoutFields", data)

    fun getUserProfile(context: Context): UserProfileData? =
        load(context, "userProfile", UserProfileData::class.java)

    private fun save(context: Context, key: String, value: Any) {
        AppSession.saveString(context, key, Gson().toJson(value))
    }

    /**
     * Gson builds whatever type is passed, and T is only what the caller expects, so the type must
     * match what was saved under that key.
     */
    private fun <T> load(context: Context, key: String, type: Type): T? =
        AppSession.getString(context, key)?.let { Gson().fromJson<T>(it, type) }

    companion object {
        /**
         * The JvmName keeps the property getter, which may return null, from clashing on the JVM
         * with the creating getInstance below.
         */
        @get:JvmName("getInstanceOrNull")
        var instance: AppConfig? = null

        /**
         * Creates the shared instance on first use; its flags live only in memory, unlike the
         * saved JSON.
         */
        @JvmStatic
        fun getInstance(): AppConfig {
            if (instance == null) instance = AppConfig()
            return instance!!
        }
    }
}
