/*
 * Holds the coupon repository and one LiveData; the coupon-check extension function fills it with
 * the CheckoutResult for observers to read.
 */
package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.mal.android.network.models.cart.CouponModelElement
import app.repository.coroutines.ApplyCouponRepository
import result.CheckoutResult

class ApplyCouponViewModel(
    val repository: ApplyCouponRepository
) : ViewModel() {

    val couponsLiveData = MutableLiveData<CheckoutResult<List<CouponModelElement>>>()

}
