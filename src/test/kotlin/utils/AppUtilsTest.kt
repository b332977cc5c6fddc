/*
 * Tests the AppUtils helpers under Robolectric. They cover the catalogue sort order from store
 * settings, price display and formatting, stock status text, dates, e-mail checks, stored
 * credentials and opening a URL. AppConfig and AppSession keep state in the application context,
 * so formatPrice and parsePrice give results that depend on the store data and settings saved just
 * before them.
 */
package utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.data.AppConfig
import app.mal.android.network.models.asyncDashboard.Value
import app.mal.android.network.models.defaultData.DefaultData
import app.mal.android.network.models.settings.SettingsData
import app.mal.android.network.models.settings.SettingsDataItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import session.AppSession
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class AppUtilsTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * The symbol is stored in entity form. The expected strings below show it rendered as $.
     */
    private val store = DefaultData(currency_symbol = "&#36;")

    /**
     * Builds a SettingsData of key/value items, in the order given.
     */
    private fun settings(vararg items: Pair<String, String>) =
        SettingsData().apply { items.forEach { add(SettingsDataItem(it.first, it.second)) } }

    @Test
    fun defaultSortOrderFollowsTheStoreSetting() {
        // With no settings, both the field and the direction are empty strings.
        assertEquals(Pair("", ""), AppUtils.getDefaultSortOrder(null))
        // "price" sorts ascending, "date" descending, and an unknown value falls back to
        // popularity, descending. Items with other keys are passed over.
        assertEquals(Pair("price", "asc"), AppUtils.getDefaultSortOrder(settings("woocommerce_default_catalog_orderby" to "price")))
        assertEquals(Pair("date", "desc"), AppUtils.getDefaultSortOrder(settings("woocommerce_default_catalog_orderby" to "date")))
        assertEquals(
            Pair("popularity", "desc"),
            AppUtils.getDefaultSortOrder(settings("other" to "x", "woocommerce_default_catalog_orderby" to "unknown"))
        )
    }

    @Test
    fun priceDisplay() {
        // Worked numbers: the displayed price 40 is half the sale price 80, and the expected
        // regular price 50.0 is 100 scaled by that same 40/80.
        val scaled = Value(regular_price = "100", sale_price = "80", ams_price_to_display = "40", on_sale = true)
        assertEquals(Pair("$50.0", "$40"), AppUtils.getPriceDisplay(scaled, store))
        val zero = Value(price = "0.0", on_sale = false)
        // A zero price that is not on sale gives no struck-through price and shows two decimals,
        // "$0.00".
        assertEquals(Pair("", "$0.00"), AppUtils.getPriceDisplay(zero, store))
        val noPrice = Value(ams_price_to_display = "12", on_sale = true)
        // Without regular or sale prices, both parts are empty, even though a display price is
        // set.
        assertEquals(Pair("", ""), AppUtils.getPriceDisplay(noPrice, store))
    }

    @Test
    fun formatAndParsePriceUseTheStoreSettings() {
        val config = AppConfig.getInstance()
        // The saved store data supplies the symbol. With no decimals setting saved yet,
        // formatPrice returns "12.99" as given, with no symbol.
        config.saveDefaultData(context, store)
        // The symbol is stripped before parsing: "$12.50" becomes 12.5, and a delta of 0 requires
        // an exact match.
        assertEquals(12.5f, AppUtils.parsePrice(context, "$12.50"), 0f)
        assertEquals("12.99", AppUtils.formatPrice(context, "12.99"))
        config.saveSettings(context, settings("woocommerce_price_num_decimals" to "0"))
        // With 0 decimals, 12.99 becomes "$12" (cut off). With 1 decimal, the next check expects
        // "$13.0" (rounded).
        assertEquals("$12", AppUtils.formatPrice(context, "12.99"))
        config.saveSettings(context, settings("woocommerce_price_num_decimals" to "1"))
        assertEquals("$13.0", AppUtils.formatPrice(context, "12.99"))
    }

    @Test
    fun stockStatus() {
        val managed = Value(manage_stock = true, stock_status = "instock", stock_quantity = 3, low_stock_amount = 5)
        // The second value of each pair says whether the product can be bought. "no_amount" always
        // gives plain "In stock".
        assertEquals(Pair("In stock", true), AppUtils.getStockStatus(context, managed, "no_amount"))
        // With "low_amount", a quantity of 3 at or below the low-stock mark of 5 shows the count;
        // a quantity of 9 does not.
        assertEquals(Pair("Only 3 left in stock", true), AppUtils.getStockStatus(context, managed, "low_amount"))
        assertEquals(Pair("In stock", true), AppUtils.getStockStatus(context, managed.copy(stock_quantity = 9), "low_amount"))
        // An empty display mode shows the quantity: "3 in stock".
        assertEquals(Pair("3 in stock", true), AppUtils.getStockStatus(context, managed, ""))
        assertEquals(Pair("Out of stock", false), AppUtils.getStockStatus(context, managed.copy(stock_status = "outofstock"), ""))
        val backorder = managed.copy(stock_status = "onbackorder", backorders = "notify")
        // Back-order is offered only when backorders allows it. With "no", the text is empty and
        // the product is not available.
        assertEquals(Pair("Available on backorder", true), AppUtils.getStockStatus(context, backorder, ""))
        assertEquals(Pair("", false), AppUtils.getStockStatus(context, backorder.copy(backorders = "no"), ""))
        assertEquals(Pair("", false), AppUtils.getStockStatus(context, managed.copy(manage_stock = false), ""))
        // Unmanaged stock gives an empty string when manage_stock is false, but a null text when
        // it is null.
        assertEquals(Pair(null, false), AppUtils.getStockStatus(context, managed.copy(manage_stock = null), ""))
    }

    @Test
    fun datesAndChecks() {
        // This sets the JVM-wide default time zone, which stays changed for later tests in the
        // same JVM.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        // The day has no leading zero and the month is abbreviated: "5 Mar 2024".
        assertEquals("5 Mar 2024", AppUtils.formatDefaultDate("2024-03-05T10:00:00"))
        assertEquals("", AppUtils.formatDate(null, "yyyy"))
        assertTrue(AppUtils.isValidEmail("jane@example.com"))
        assertFalse(AppUtils.isValidEmail("jane@"))
        assertFalse(AppUtils.anyNotEmpty("", ""))
        // A single space counts as not empty.
        assertTrue(AppUtils.anyNotEmpty("", " "))
        // The language code "en-gb" maps to the locale "en_GB".
        assertEquals("en_GB", AppUtils.getLanguageList().first { it.code == "en-gb" }.locale)
    }

    @Test
    fun credentialsAreKeptInTheSessionAndPreferences() {
        // consentData is set beforehand so the test can show that saveCredentials clears it.
        AppSession.saveString(context, "consentData", "old")
        AppUtils.saveCredentials(context, "id-1", "secret-1", "Shop")
        // The client id is read from an AppSession property, while the secret and the app name are
        // read from stored strings under their keys.
        assertEquals("id-1", AppSession.clientId)
        assertEquals("secret-1", AppSession.getString(context, "client_secret"))
        assertEquals("Shop", AppSession.getString(context, "MergeAppName"))
        assertEquals(null, AppSession.getString(context, "consentData"))
    }

    @Test
    fun openUrlStartsTheCustomTab() {
        // setup() moves a real activity through its lifecycle. The shadow records the started
        // intent instead of opening it.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        AppUtils.openUrl(activity, "https://example.com/page")
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("https://example.com/page", started.dataString)
    }
}
