/*
 * A language's name, native name, code and locale, all non-null.
 */
package app.mal.android.network.models.customerLanguage

data class CustomerLanguageModel(
    val name: String,
    val nativeName: String,
    val code: String,
    val locale: String
)
