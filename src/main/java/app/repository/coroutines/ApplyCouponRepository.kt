/*
 * Checks a coupon by putting its code into the path, so "SAVE10" gives ams/coupons/SAVE10, and
 * casts the wrapped result to a coupon list.
 */
package app.repository.coroutines

import app.api.ApiService
import app.mal.android.network.models.cart.CouponModelElement
import base.BaseRepository
import result.CheckoutResult

class ApplyCouponRepository(
    val api: ApiService
) : BaseRepository() {

    @Suppress("UNCHECKED_CAST")
    suspend fun applyCouponCheckCont(couponCode: String) = safeApiCall {
        ApplyCouponCheckCont(this, "ams/coupons/$couponCode")()
    } as CheckoutResult<List<CouponModelElement>>
}
