package utils

import android.text.Html
import android.util.Log

object PriceFormatter {

    @JvmStatic
    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }

    /**
     * The display text behind the store's currency symbol, whose HTML entities are decoded
     * ("&#36;" is "$"). A null symbol shows the text alone.
     */
    fun formatWithCurrency(amount: String, currency: String?, display: String): String {
        val symbol = Html.fromHtml(currency ?: "", Html.FROM_HTML_MODE_COMPACT).toString()
        return "$symbol$display"
    }

    /**
     * Null or text that is not a number counts as 0.0.
     */
    fun parseAmount(amount: String?): Double = amount?.trim()?.toDoubleOrNull() ?: 0.0
}
