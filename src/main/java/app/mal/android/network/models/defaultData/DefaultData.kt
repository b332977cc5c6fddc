package app.mal.android.network.models.defaultData

/**
 * The store's default data: currency, account settings, the checkout settings of its theme and
 * the relative URLs of its APIs.
 */
data class DefaultData(
    val currency_symbol: String? = null,
    val account_settings: List<AccountSetting>? = null,
    val theme: Theme? = null,
    val api_version_info: ApiVersionInfo? = null
) {
    data class AccountSetting(val id: String?, val value: Any?)
    data class Theme(val app_settings: AppSettings?)
    data class AppSettings(val checkout_settings: CheckoutSettings?)
    data class CheckoutSettings(val show_update_profile_toogle_on_checkout: Int?)
    data class ApiVersionInfo(val api_ams_wc_get_checkout_fields: ApiUrl?, val api_ams_wc_get_products: ApiUrl?)
    data class ApiUrl(val apiUrl: String?)
}
