/*
 * Tests needing a signed-in user first get a session cookie through LoginViewModel. Suspending
 * view-model calls are awaited inside runBlocking. Checkout fields and product paging deliver
 * their results later on the main looper, so those tests wait with idleUntil. The backend keeps
 * its data for the whole test JVM, so a change made by one test can be seen by another.
 */
package viewmodel

import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import app.api.ApiService
import app.mal.android.network.models.asyncDashboard.Value
import app.mal.android.network.models.defaultData.DefaultData
import app.mal.android.network.models.userProfile.UserProfileData
import app.repository.coroutines.ApplyCouponRepository
import app.repository.coroutines.BillingRepository
import app.repository.coroutines.FieldEditorRepository
import app.repository.coroutines.LoginRepository
import app.repository.coroutines.ProductListRepository
import app.repository.coroutines.ProfileRepository
import app.repository.coroutines.WebviewRepository
import base.BaseRepository
import base.ViewModelFactory
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import listener.ProductListFilterListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import result.CheckoutResult
import support.Backend
import support.idleUntil

/**
 * The view models' jobs against the backend stand-in, each view model made by ViewModelFactory.
 */
@RunWith(RobolectricTestRunner::class)
class ViewModelJobsTest {

    /**
     * Each access builds a new ApiService, while the backend process behind Backend.url is started
     * only once.
     */
    private val api: ApiService get() = Backend.api()

    /**
     * The reified type supplies the class given to the factory; the repository must be the one
     * that view model takes, or the factory throws.
     */
    private inline fun <reified T : androidx.lifecycle.ViewModel> create(repository: BaseRepository) =
        ViewModelFactory(repository).create(T::class.java)

    /**
     * Signs in through LoginViewModel and returns the cookie from the first emission; a failed
     * sign-in makes the cast throw.
     */
    private fun cookie(email: String, password: String) = runBlocking {
        val login = create<LoginViewModel>(LoginRepository(api))
        val result = mutableListOf<CheckoutResult<Any>?>()
        login.userAuthCookiesLiveData.observeForever { result.add(it) }
        login.loginGetUserAuthCookiesCoroutine(email, password)
        ((result[0] as CheckoutResult.CheckoutSuccess).data as Map<*, *>)["cookie"] as String
    }

    @Test
    fun changePasswordChecksTheOldOne() = runBlocking {
        val cookie = cookie("john@example.com", "secret2")
        val profile = create<ProfileViewModel>(ProfileRepository(api))
        // A wrong old password is refused with the error code "incorrect_password".
        profile.profileChangePasswordCoroutine("2", cookie, hashMapOf("old_password" to "bad", "new_password" to "x"))
        assertEquals("incorrect_password", (profile.changePasswordLiveData.value as CheckoutResult.CheckoutFailure).errorResponse?.code)
        // The new password equals the old one, so this user can still sign in with secret2
        // afterwards.
        profile.profileChangePasswordCoroutine("2", cookie, hashMapOf("old_password" to "secret2", "new_password" to "secret2"))
        assertTrue(profile.changePasswordLiveData.value is CheckoutResult.CheckoutSuccess)
    }

    @Test
    fun billingUpdateGivesTheUpdatedProfile() = runBlocking {
        val billing = create<BillingViewModel>(BillingRepository(api))
        // The billing fields are sent as a nested map, and the answer is the whole updated
        // profile.
        billing.billingUpdateBillingDetailsCoroutine("1", cookie("jane@example.com", "secret1"),
            hashMapOf("billing" to hashMapOf("postcode" to "90001")))
        val profile: UserProfileData = (billing.billingLiveData.value as CheckoutResult.CheckoutSuccess).data
        assertEquals("90001", profile.billing!!["postcode"])
    }

    @Test
    fun couponCheck() = runBlocking {
        val coupons = create<ApplyCouponViewModel>(ApplyCouponRepository(api))
        // A known code gives a list of coupons; an unknown one gives a 404 failure.
        coupons.applyCouponCheckCouponCoroutine("FLAT5")
        assertEquals("fixed_cart", (coupons.couponsLiveData.value as CheckoutResult.CheckoutSuccess).data.first().discount_type)
        coupons.applyCouponCheckCouponCoroutine("NOPE")
        assertEquals(404, (coupons.couponsLiveData.value as CheckoutResult.CheckoutFailure).errorCode)
    }

    @Test
    fun webViewCustomApi() = runBlocking {
        val web = create<WebViewModel>(WebviewRepository(api))
        // The name returned is the one asked for.
        web.webViewCustomApiDataCoroutine("store-hours")
        assertEquals("store-hours", (web.customApiLiveData.value as CheckoutResult.CheckoutSuccess).data.name)
    }

    @Test
    fun checkoutFieldsLoad() {
        val fields = create<CheckoutFieldsViewModel>(FieldEditorRepository(api))
        // loadCheckoutFields does not suspend, so the result arrives later and idleUntil pumps the
        // main looper until it is set.
        fields.loadCheckoutFields("ams/checkout-fields")
        idleUntil { fields.checkoutResult.value != null }
        val data = (fields.checkoutResult.value as CheckoutResult.CheckoutSuccess).data
        assertTrue(data.checkout_billing_fields!!.any { it.type == "multiselect" })
        // A second view model is used so the value already set on the first cannot satisfy this
        // wait. The wait fails with "timed out" if no failure arrives within 10 seconds.
        val missing = create<CheckoutFieldsViewModel>(FieldEditorRepository(api))
        missing.loadCheckoutFields("ams/no-such-fields")
        idleUntil { missing.checkoutResult.value is CheckoutResult.CheckoutFailure }
    }

    @Test
    fun productListFiltersAndPages() {
        val list = create<ProductListViewModel>(ProductListRepository(api))
        // Only this call is awaited in runBlocking; the paging below runs on the main looper.
        runBlocking { list.productListGetFilterListCoroutine("15") }
        val filters = (list.filterListLiveData.value as CheckoutResult.CheckoutSuccess).data
        assertTrue(filters.any { it.id == "pa_color" })

        val pages = mutableListOf<Int>()
        // Category, store data and listener are set before filters is collected, because the
        // paging source is built from them.
        list.category = "16"
        list.defaultData = DefaultData(api_version_info = DefaultData.ApiVersionInfo(null, DefaultData.ApiUrl("ams/products")))
        list.listener = object : ProductListFilterListener {
            override fun onProductsLoaded(page: Int, result: CheckoutResult<List<Value>>) { pages.add(page) }
        }
        // The presenter ignores events; it only drives the loads and exposes size and snapshot.
        val presenter = object : PagingDataPresenter<Value>() {
            override suspend fun presentPagingDataEvent(event: PagingDataEvent<Value>) {}
        }
        val scope = MainScope()
        // first() takes the first PagingData, and collectFrom keeps collecting until the scope is
        // cancelled.
        scope.launch { presenter.collectFrom(list.filters.first()) }
        idleUntil { presenter.size > 0 }
        // Only page 1 is loaded, and category 16 holds 4 products, each with a name.
        assertEquals(listOf(1), pages)
        assertEquals(4, presenter.size)
        assertTrue(presenter.snapshot().items.all { it.name != null })
        // Cancelling the scope stops the collection.
        scope.cancel()
    }
}
