/*
 * Checks a coupon code through the repository and sets the result on couponsLiveData; because it
 * assigns value directly, it must resume on the main thread.
 */
package viewmodel

suspend fun ApplyCouponViewModel.applyCouponCheckCouponCoroutine(
    couponCode: String
) {
    couponsLiveData.value = repository.applyCouponCheckCont(
        couponCode
    )
}
