/*
 * Order lookup body; Gson writes its fields as customer_id and email.
 */
package app.mal.android.network.models.order

data class GetOrderDetails(val customer_id: String, val email: String)
