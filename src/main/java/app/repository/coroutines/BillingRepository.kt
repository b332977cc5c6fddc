package app.repository.coroutines

import app.api.ApiService
import app.mal.android.network.models.userProfile.UserProfileData
import base.BaseRepository
import result.CheckoutResult

class BillingRepository(
    val api: ApiService
) : BaseRepository() {

    /**
     * The auth cookie goes into the Authorization header; the answer is the updated profile.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun billingDetailsUpdate(customerId: String, authCookieValue: String, body: HashMap<String, Any>) =
        safeApiCall {
            BillingDetailsUpdate(this, "ams/customers/$customerId", authCookieValue, body).update()!!
        } as CheckoutResult<UserProfileData>
}
