/*
 * Runs the repository API's coupon check at path, building fresh headers on each call.
 */
package app.repository.coroutines


class ApplyCouponCheckCont(
    private val repository: ApplyCouponRepository,
    private val path: String
) {
    suspend operator fun invoke() =
        repository.api.checkCoupon(path, repository.buildHeaders())
}
