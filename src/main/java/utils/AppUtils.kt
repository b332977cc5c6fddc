/*
 * A singleton of shared helpers and a few process-wide fields, covering credentials, unit
 * conversion, the language list, dates, catalog sort order, price and stock text, connectivity,
 * email checks and opening links. Price text takes two paths. getPriceDisplay builds the regular
 * and sale strings from a product Value through PriceFormatter. formatPrice first calls parsePrice
 * to strip a price string down to a number, then rounds it by the decimals setting. formatPrice
 * and parsePrice both create AppConfig.instance on first use before reading its default data or
 * settings. The selection fields, searchQuery, isEnabled and messages live as long as the process
 * and are shared by every caller.
 */
package utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.text.Html
import android.util.Patterns
import android.util.TypedValue
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import app.mal.android.R
import app.mal.android.network.models.asyncDashboard.Value
import app.mal.android.network.models.customerLanguage.CustomerLanguageModel
import app.mal.android.network.models.defaultData.DefaultData
import app.mal.android.network.models.settings.SettingsData
import app.mal.android.network.models.settings.SettingsDataItem
import app.data.AppConfig
import session.AppSession
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object AppUtils {

    /**
     * Stops at the first non-empty value, so ("", "a", "") returns true. With no arguments or only
     * empty strings the loop ends and the result is false.
     */
    fun anyNotEmpty(vararg values : String) : Boolean {
        for (value in values) {
            if (value.isNotEmpty())
                return true
        }
        return false
    }

    /**
     * Updates the in-memory AppSession fields and the persisted copies together, so the running
     * session and later launches see the same client id and secret.
     */
    fun saveCredentials(context: Context, clientId: String, clientSecret: String, appName: String) {
        AppSession.clientId = clientId
        AppSession.clientSecret = clientSecret
        AppSession.saveString(context, "client_id", clientId)
        AppSession.saveString(context, "client_secret", clientSecret)
        // Drops the stored consent and multi-site entries, so later reads find nothing left from
        // earlier credentials until those entries are written again.
        AppSession.removeKey(context, "consentData")
        AppSession.removeKey(context, "multiSite")
        // The old app name is removed before the new one is saved, leaving exactly the value
        // passed in.
        AppSession.removeKey(context, "MergeAppName")
        AppSession.saveString(context, "MergeAppName", appName)
    }

    /**
     * Multiplies dp by the display density and truncates toward zero: 10 dp at density 2.625 gives
     * 26.25, returned as 26.
     */
    fun dpToPx(context: Context, dp: Float): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            context.resources.displayMetrics
        ).toInt()
    }


    /**
     * Process-wide selection and search state. Each starts empty, isEnabled starts true, and each
     * keeps whatever value callers last assigned.
     */
    var selectedCountry = ""
    var selectedLanguage = ""
    var selectedCurrency = ""
    var isEnabled = true
    var searchQuery=""

    /**
     * Builds a fresh list on every call, in the fixed order written here, so callers may change
     * their copy freely. Each entry passes an English name, a native name and two code strings,
     * the last mostly in underscore locale form such as en_GB.
     */
    fun getLanguageList(): ArrayList<CustomerLanguageModel> {
        val list = ArrayList<CustomerLanguageModel>()
        list.add(CustomerLanguageModel("Arabic", "عربي", "ar-ar","ar"))
        list.add(CustomerLanguageModel("Afrikaans", "Afrikaans", "af-af","af"))
        list.add(CustomerLanguageModel("Amharic", "አማርኛ", "am-am","am"))
        list.add(CustomerLanguageModel("Bulgarian", "Български", "bg-bg","bg_BG"))
        list.add(CustomerLanguageModel("Czech", "Čeština", "cs-cs","cs_CZ"))
        list.add(CustomerLanguageModel("Finnish", "Suomi", "fi-fi","fi"))
        list.add(CustomerLanguageModel("Croatian", "Hrvatski", "hr-hr","hr"))

        list.add(CustomerLanguageModel("Indonesian", "Bahasa Indonesia", "in-in","id_ID"))
        list.add(CustomerLanguageModel("Malay", "Bahasa Melayu", "ms-ms","ms_MY"))
        list.add(CustomerLanguageModel("Swahili", "Kiswahili", "sw-sw","sw"))
        list.add(CustomerLanguageModel("Zulu", "isiZulu", "zu-zu","zul"))
        list.add(CustomerLanguageModel("Catalan", "Català", "ca-ca","ca"))
        list.add(CustomerLanguageModel("Catalan (Balear)", "Català (Balear)", "ca-bal","bal"))
        list.add(CustomerLanguageModel("Chinese (China)", "简体中文", "zh-cn","zh_CN"))
        list.add(CustomerLanguageModel("Chinese (Hong Kong)", "香港中文版", "ab-bc","zh_HK"))
        list.add(CustomerLanguageModel("Chinese (Taiwan)", "繁體中文", "ab","zh_TW"))
        list.add(CustomerLanguageModel("Dutch", "Nederlands", "nl-nl","nl_NL"))
        list.add(CustomerLanguageModel("Dutch (Belgium)", "Nederlands (België)", "nl-be","nl_BE"))
        list.add(CustomerLanguageModel("Danish", "Dansk", "da-dk","da_DK"))
        list.add(CustomerLanguageModel("English (Australia)", "English (Australia)", "en-au","en_AU"))
        list.add(CustomerLanguageModel("English (Canada)", "English (Canada)", "en-ca","en_CA"))

        list.add(CustomerLanguageModel("English (New Zealand)", "English (New Zealand)", "en-nz","en_NZ"))
        list.add(CustomerLanguageModel("English (South Africa)", "English (South Africa)", "en-sa","en_ZA"))
        list.add(CustomerLanguageModel("English (UK)", "English (UK)", "en-gb","en_GB"))
        list.add(CustomerLanguageModel("English (United States)", "English (United States)", "en-us","en"))
        list.add(CustomerLanguageModel("French (Belgium)", "Français de Belgique", "fr-be","fr_BE"))
        list.add(CustomerLanguageModel("French (Canada)", "Français du Canada", "fr-ca","fr_CA"))
        list.add(CustomerLanguageModel("French (France)", "Français", "fr-fr","fr_FR"))
        list.add(CustomerLanguageModel("German", "Deutsch", "de-de","de_DE"))
        list.add(CustomerLanguageModel("German (Switzerland)", "Deutsch (Schweiz)", "de-ch","de_CH"))
        list.add(CustomerLanguageModel("Hebrew", "\u05e2\u05b4\u05d1\u05e8\u05b4\u05d9\u05ea", "iw-il","he_IL"))
        list.add(CustomerLanguageModel("Hindi", "हिन्दी", "hi-in","hi_IN"))
        list.add(CustomerLanguageModel("Spanish (Argentina)", "Español de Argentina", "es-ar","es_AR"))

        list.add(CustomerLanguageModel("Italian", "Italiano", "it-it","it"))
        list.add(CustomerLanguageModel("Japanese", "日本語", "ja","ja"))
        list.add(CustomerLanguageModel("Korean", "한국어", "ko-kr","ko_KR"))
        list.add(CustomerLanguageModel("Polish", "Polskie", "pl-jp","pl"))
        list.add(CustomerLanguageModel("Persian", "\u0641\u0627\u0631\u0633\u06cc", "fa-ir","fa_IR"))
        list.add(CustomerLanguageModel("Persian (Afghanistan)", "\u0641\u0627\u0631\u0633\u06cc (\u0627\u0641\u063a\u0627\u0646\u0633\u062a\u0627\u0646)", "fa-af","fa_AF"))
        list.add(CustomerLanguageModel("Portuguese (Brazil)", "Português do Brasil", "pt-br","pt_BR"))
        list.add(CustomerLanguageModel("Portuguese (Portugal)", "Português", "pt-pt","pt_PT"))

        list.add(CustomerLanguageModel("Russian", "Русский", "ru-ru","ru_RU"))
        list.add(CustomerLanguageModel("Spanish (Chile)", "Español de Chile", "es-cl","es_CL"))
        list.add(CustomerLanguageModel("Spanish (Colombia)", "Español de Colombia", "es-co","es_CO"))
        list.add(CustomerLanguageModel("Spanish (Costa Rica)", "Español de Costa Rica", "es-cr","es_CR"))
        list.add(CustomerLanguageModel("Spanish (Guatemala)", "Español de Guatemala", "es-gt","es_GT"))
        list.add(CustomerLanguageModel("Spanish (Mexico)", "Español de México", "es-mx","es_MX"))
        list.add(CustomerLanguageModel("Spanish (Peru)", "Español de Perú", "es-pe","es_PE"))
        list.add(CustomerLanguageModel("Spanish (Puerto Rico)", "Español de Puerto Rico", "es-pr","es_PR"))
        list.add(CustomerLanguageModel("Spanish (Spain)", "Español", "es","es_ES"))

        list.add(CustomerLanguageModel("Spanish (Uruguay)", "Español de Uruguay", "es-uy","es_UY"))
        list.add(CustomerLanguageModel("Spanish (Venezuela)", "Español de Venezuela", "es-ve","es_VE"))
        list.add(CustomerLanguageModel("Swedish", "Svenska", "sv-se","sv_SE"))

        list.add(CustomerLanguageModel("Swiss German", "Schwyzerdütsch", "gsw","gsw"))
        list.add(CustomerLanguageModel("Thai", "ไทย", "th-th","th"))
        list.add(CustomerLanguageModel("Turkish", "Türkçe", "tr-tr","tr_TR"))
        list.add(CustomerLanguageModel("Vietnamese", "Tiếng Việt", "vi-vi","vi"))
        return list
    }

    /**
     * Returns "" for null or empty input. Otherwise it parses the leading year-month-day, 'T',
     * hours:minutes:seconds text and renders it again with datePattern. SimpleDateFormat.parse
     * throws ParseException when the start of the text does not fit that form.
     */
    fun formatDate(date: String?, datePattern: String): String {
        return if (!date.isNullOrEmpty()) {
            // Both formats use the device's default locale and time zone, so month names in the
            // output follow the device language and the time is read in the local zone.
            val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
            val cleanedDate = date.replace("Z", "+0000")
            val newDate: Date? = dateFormat.parse(cleanedDate)
            val formatter = SimpleDateFormat(datePattern)

            if (newDate != null) formatter.format(newDate) else ""
        } else {
            ""
        }
    }

    /**
     * Shorthand that renders an unpadded day, an abbreviated month name and a four-digit year.
     */
    fun formatDefaultDate(date: String?): String {
        return formatDate(date, "d MMM yyyy")
    }


    /**
     * Maps the catalog order-by setting to a (field, direction) pair. Price sorts ascending, the
     * other known values sort descending, and any unrecognised value falls back to popularity
     * descending. A null data argument gives ("", "").
     */
    fun getDefaultSortOrder(data: SettingsData?): Pair<String, String> {
        return if (data != null) {
            // Collects every entry with the catalog order-by id, but only the first one collected
            // is used.
            val settingData = ArrayList<SettingsDataItem>()
            data.forEach {
                if (it.id == "woocommerce_default_catalog_orderby") {
                    settingData.add(it)
                }
            }
            // Expects at least one matching entry; with none, settingData[0] throws
            // IndexOutOfBoundsException.
            val defaultOrderBy = settingData[0].value
            when {
                defaultOrderBy == "price" -> {
                    Pair("price", "asc")
                }

                defaultOrderBy == "date" -> {
                    Pair("date", "desc")
                }

                defaultOrderBy == "rating" -> {
                    Pair("rating", "desc")
                }

                defaultOrderBy == "popularity" -> {
                    Pair("popularity", "desc")
                }

                defaultOrderBy == "menu_order" -> {
                    Pair("menu_order", "desc")
                }

                // The value price-desc is passed through unchanged as the field name and paired
                // with desc.
                defaultOrderBy == "price-desc" -> {
                    Pair("price-desc", "desc")
                }

                else -> {
                    // Any value not listed above becomes popularity descending.
                    Pair("popularity", "desc")
                }
            }
        } else {
            Pair("", "")
        }
    }
    /**
     * Returns (regular text, sale text) for a product, using defaultData.currency_symbol. When
     * on_sale is false, the regular text is always "" and only the sale slot is filled. When
     * on_sale is true, both slots can be filled, and the regular one is scaled to match the shown
     * sale price.
     */
    fun getPriceDisplay(
        details: Value,
        defaultData: DefaultData
    ): Pair<String, String> {
        val sale_price = details.sale_price
        val regular_price = details.regular_price
        val price = details.price
        var ams_price_to_display = details.ams_price_to_display

        var strSalePrice = ""
        var strRegularPrice = ""
        val currency = defaultData.currency_symbol

            // If the product has no price, sale price or regular price, the display override is
            // cleared too, so every branch below falls through to its empty result.
            if (price.isNullOrEmpty() && sale_price.isNullOrEmpty() && regular_price.isNullOrEmpty())
                ams_price_to_display = ""

            // The if-expression yields the regular-price text. strSalePrice is assigned inside it
            // as a side effect, so both strings are set in one pass.
            strRegularPrice = if (details.on_sale) {


                // Sale text priority is ams_price_to_display, then sale_price, then regular_price,
                // then price, and the first non-empty value wins. A value that is exactly the
                // string "0.0" passes "0.00" as the third formatter argument instead of itself.
                strSalePrice = if (!ams_price_to_display.isNullOrEmpty()) {
                    if (ams_price_to_display == "0.0")
                        PriceFormatter.formatWithCurrency(ams_price_to_display, currency, "0.00")
                    else
                        PriceFormatter.formatWithCurrency(ams_price_to_display, currency, ams_price_to_display)
                } else if (!sale_price.isNullOrEmpty()) {
                    if (sale_price == "0.0")
                        PriceFormatter.formatWithCurrency(sale_price, currency, "0.00")
                    else
                        PriceFormatter.formatWithCurrency(sale_price, currency, sale_price)
                } else if (!regular_price.isNullOrEmpty()) {
                    PriceFormatter.formatWithCurrency(regular_price, currency, regular_price)

                } else if (!price.isNullOrEmpty()) {
                    PriceFormatter.formatWithCurrency(price, currency, price)

                } else {
                    print("Logic is wrong")
                    ""
                }


                // Scale the regular price by the same ratio as the displayed sale price
                var calculatedRegularPrice = regular_price
                // Scaling happens only when an override exists, and the factor is regular over
                // sale. Example: regular 100, sale 80 and override 40 give a factor of 1.25 and a
                // regular text built from "50.0". Without an override the raw regular_price is
                // used.
                if (!ams_price_to_display.isNullOrEmpty() && !regular_price.isNullOrEmpty()) {
                    // Skips the division when the sale price parses to 0.0, leaving
                    // calculatedRegularPrice as the raw regular_price.
                    if (PriceFormatter.parseAmount(sale_price) != 0.0) {
                        val multiplyingFactor =
                            PriceFormatter.parseAmount(regular_price) /
                                    PriceFormatter.parseAmount(sale_price)
                        calculatedRegularPrice =
                            (PriceFormatter.parseAmount(ams_price_to_display) *
                                    multiplyingFactor).toString()
                    }
                }

                // An empty or null result gives "" for the regular slot. A computed "0.0" takes
                // the same "0.00" third argument as the sale branch.
                if (!calculatedRegularPrice.isNullOrEmpty()) {
                    if (calculatedRegularPrice == "0.0") {
                        PriceFormatter.formatWithCurrency(
                            calculatedRegularPrice,
                            currency,
                            "0.00"
                        )
                    } else
                        PriceFormatter.formatWithCurrency(
                            calculatedRegularPrice,
                            currency,
                            calculatedRegularPrice
                        )
                } else {
                    ""
                }

            } else {
                // Without a sale, the override wins over price. The regular slot is fixed to the
                // "" that closes this branch.
                strSalePrice = if (!ams_price_to_display.isNullOrEmpty()) {
                    if (ams_price_to_display == "0.0") PriceFormatter.formatWithCurrency(
                        ams_price_to_display,
                        currency,
                        "0.00"
                    )
                    else
                        PriceFormatter.formatWithCurrency(
                            ams_price_to_display,
                            currency,
                            ams_price_to_display
                        )
                } else if (!price.isNullOrEmpty()) {
                    if (price == "0.0")
                        PriceFormatter.formatWithCurrency(
                            price,
                            currency,
                            "0.00"
                        )
                    else
                        PriceFormatter.formatWithCurrency(
                            price,
                            currency,
                            price
                        )
                } else {
                    ""
                }
                ""
            }

        // Regular text comes first in the pair, sale text second.
        return Pair(strRegularPrice,strSalePrice)
    }

    /**
     * Turns a price string into the currency symbol plus a number rounded to the decimals setting.
     * If settings are null or have no decimals entry, the input string is returned unchanged.
     * Rounding goes through Float, whose text drops trailing zeros: with two decimals, 12.5 is
     * formatted "12.50", read back as 12.5 and returned as the symbol plus "12.5".
     */
    fun formatPrice(context: Context, price: String): String {
        // Parsing runs before the settings check, so an unparsable string throws even in the case
        // that would return the input unchanged.
        val num = parsePrice(context, price)

        // Lazily create the shared config instance
        if (AppConfig.instance == null) {
            AppConfig.instance = AppConfig()
        }
        val configModel = AppConfig.instance!!.getDefaultData(context)

        if (AppConfig.instance == null) {
            AppConfig.instance = AppConfig()
        }
        // Settings may be null. The filter keeps every entry with the decimals id, and only the
        // first one's value is read.
        var number_of_decimals = AppConfig.instance!!.getSettings(context)?.filter {
            it.id == "woocommerce_price_num_decimals"
        }
        if (number_of_decimals != null&&number_of_decimals.isNotEmpty()) {
            val strNumberOfDecimals=number_of_decimals?.get(0)?.value.toString()
            // The stored symbol is HTML text, so entities are decoded before it becomes the
            // prefix. A null symbol gives an empty prefix.
            val currencySymbol = Html.fromHtml(configModel.currency_symbol?:"", Html.FROM_HTML_MODE_COMPACT).toString()
            when (strNumberOfDecimals) {
                "0" -> {
                    // Zero decimals truncates rather than rounds: 12.99 becomes "12".
                    val formattedPrice = num.toInt()
                    return "$currencySymbol$formattedPrice"
                }

                "1" -> {
                    // One decimal goes through English-locale formatting: 12.34 becomes "12.3",
                    // and 12.0 stays "12.0" because Float text keeps one decimal.
                    val formattedPrice = String.format(Locale.ENGLISH, "%.1f", num).toFloat()
                    return "$currencySymbol$formattedPrice"
                }

                "2" -> {
                    val formattedPrice = String.format(Locale.ENGLISH, "%.2f", num).toFloat()
                    return "$currencySymbol$formattedPrice"
                }

                else -> {
                    // Any other decimals value, such as "3", is handled like two decimals.
                    val formattedPrice = String.format(Locale.ENGLISH, "%.2f", num).toFloat()
                    return "$currencySymbol$formattedPrice"
                }
            }
        }
        return price
    }

    /**
     * Strips the HTML-decoded currency symbol, every '-' and '+', and surrounding spaces, then
     * reads a Float. An empty string returns 0.0 without parsing. A minus sign is removed rather
     * than kept, so the symbol plus "-12.50" yields 12.5. Text that still holds other characters,
     * such as a thousands separator, or that is blank after trimming, makes toFloat throw
     * NumberFormatException.
     */
    fun parsePrice(context: Context, priceString: String): Float {
        if (AppConfig.instance == null) {
            AppConfig.instance = AppConfig()
        }
        val model = AppConfig.instance!!.getDefaultData(context)
        val currencySymbol = Html.fromHtml(model.currency_symbol, Html.FROM_HTML_MODE_COMPACT)
        return if (priceString.isEmpty()) {
            0.0f
        } else {
            var priceWithoutCurrency = priceString
            run {
                priceWithoutCurrency = priceWithoutCurrency.replace(currencySymbol.toString(), "")
                priceWithoutCurrency = priceWithoutCurrency.replace("-", "")
                priceWithoutCurrency = priceWithoutCurrency.replace("+", "").trim()
            }
            priceWithoutCurrency.toFloat()
        }
    }


    /**
     * Returns (label, available flag) from manage_stock, stock_status and the
     * woocommerceStockStatus mode. Only tracked stock can put a quantity in the label. Untracked
     * stock only ever reports out of stock or "", both flagged false.
     */
    fun getStockStatus(context: Context, details: Value, woocommerceStockStatus: String): Pair<String?, Boolean> {

            // manage_stock is nullable: true and false take the branches below, and null returns
            // (null, false).
            return when (details.manage_stock) {
                true -> {
                    if (details.stock_status == "instock") {
                        // The mode no_amount shows the plain in-stock text without a quantity.
                        if (woocommerceStockStatus == "no_amount") {
                            Pair(context.getString(R.string.in_stock), true)
                        } else {
                            // With low_amount, the quantity shows only once stock has fallen to
                            // the threshold. A threshold of 5 with a quantity of 3 gives the
                            // only-in-stock text with 3, while a quantity of 8 gives the plain
                            // in-stock text. A missing threshold also gives the plain text.
                            if (woocommerceStockStatus == "low_amount") {


                                val lowStockAmount = details.low_stock_amount
                                if (lowStockAmount != null) {
                                    if (lowStockAmount.toDouble() >= details.stock_quantity) {
                                        Pair(context.getString(R.string.only_in_stock, details.stock_quantity), true)
                                    } else {
                                        Pair(context.getString(R.string.in_stock), true)
                                    }
                                } else {
                                    Pair(context.getString(R.string.in_stock), true)
                                }

                            } else {
                                // Any other mode always shows the quantity.
                                Pair(context.getString(R.string.number_in_stock, details.stock_quantity), true)
                            }
                        }
                    } else if (details.stock_status == "outofstock") {
                        Pair(context.getString(R.string.out_of_stock), false)
                    } else {
                        // Statuses other than instock and outofstock end up here. Only backorders
                        // equal to notify gives a back-order label and counts as available.
                        val backorders = details.backorders
                        if (backorders == "notify") {
                            Pair(context.getString(R.string.back_order), true)
                        } else {
                            Pair("", false)
                        }
                    }
                }

                // Untracked stock is flagged unavailable even when in stock, with an empty label.
                false -> {
                    if (details.stock_status == "outofstock") {
                        Pair(context.getString(R.string.out_of_stock), false)
                    } else {
                        Pair("", false)
                    }
                }

                else -> {
                    Pair(null, false)
                }
            }

    }


    /**
     * Returns true only when the active network reports cellular, Wi-Fi or Ethernet transport,
     * checked in that order, and prints which one matched. No service, no active network, no
     * capabilities or any other transport falls through to false. Reading network capabilities
     * needs the ACCESS_NETWORK_STATE permission.
     */
    fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager: ConnectivityManager? =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        if (connectivityManager != null) {
            val capabilities =
                connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            if (capabilities != null) {
                if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    println("******************************NETWORK CELLULAR*************************************")

                    return true
                } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    println("******************************NETWORK WIFI*************************************")

                    return true
                } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                    println("******************************NETWORK ETHERNET*************************************")

                    return true
                }
            }
        }
        println("******************************NETWORK DISCONNECTED*************************************")
        return false
    }

    /**
     * Observable string shared by every observer in the process, because it lives on the
     * singleton.
     */
    val messages = MutableLiveData<String>()

    /**
     * matches() requires the whole string to fit Android's email pattern, so leading or trailing
     * spaces make the result false.
     */
    fun isValidEmail(email: String): Boolean {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    /**
     * Sets the parsed URL as the data of a default Custom Tabs intent and starts it directly.
     */
    fun openUrl(activity: Context, url: String) {
        val customTabsIntent = CustomTabsIntent.Builder().build()
        val uriUrl = Uri.parse(url)
        val intent = customTabsIntent.intent
        intent.data = uriUrl
        // The intent carries no new-task flag, so the context passed in should be an Activity.
        ContextCompat.startActivity(activity, intent, null)
    }
}
