package app.mal.android.network.models.asyncDashboard

/**
 * A product as the store lists it: the prices and stock fields that price display and stock
 * status read.
 */
data class Value(
    val id: Int? = null,
    val name: String? = null,
    val sale_price: String? = null,
    val regular_price: String? = null,
    val price: String? = null,
    val ams_price_to_display: String? = null,
    val on_sale: Boolean = false,
    val manage_stock: Boolean? = null,
    val stock_status: String? = null,
    val low_stock_amount: Int? = null,
    val stock_quantity: Int = 0,
    val backorders: String? = null
)
