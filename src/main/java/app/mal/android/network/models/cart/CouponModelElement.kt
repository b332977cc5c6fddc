/*
 * One coupon from the coupon check; all fields may be null.
 */
package app.mal.android.network.models.cart

data class CouponModelElement(
    val id: Int? = null,
    val code: String? = null,
    val amount: String? = null,
    val discount_type: String? = null
)
