/*
 * Exposes the billing repository and billingLiveData; the billing-update extension sets it with a
 * CheckoutResult wrapping the updated user profile.
 */
package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.mal.android.network.models.userProfile.UserProfileData
import app.repository.coroutines.BillingRepository
import result.CheckoutResult

class BillingViewModel(
    val repository: BillingRepository
) : ViewModel() {

    val billingLiveData = MutableLiveData<CheckoutResult<UserProfileData>>()

}
