/*
 * Runs each repository wrapper from the repository.coroutines package against the ApiService from
 * Backend.api(), building each wrapper from a repository, a path and any body or cookie, then
 * invoking it or calling its fetch, edit or change method. Untyped answers are cast with the local
 * map and list helpers before their fields are checked. The cookie helper logs in through
 * LoginUserAuthCookiesCont, and the register helper creates a customer. Tests that edit a profile
 * or delete an account call register first so that they work on their own customer. Failed calls
 * are checked by wrapping them in safeApiCall and reading the CheckoutFailure that comes back.
 */
package app.repository.coroutines

import app.api.ApiService
import app.mal.android.network.models.customApi.webview.CustomApiWebview
import app.mal.android.network.models.order.GetOrderDetails
import app.mal.android.network.models.rewards.EffectiveRewardsDiscountModel
import app.mal.android.network.models.userProfile.UserProfileData
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import result.CheckoutResult
import session.AppSession
import support.Backend
import utils.buildCredentialHeaders

/**
 * Every API wrapper, as the app calls it, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class ApiCallsTest {

    /**
     * A getter, so each use calls Backend.api() again rather than keeping one instance for the
     * whole test class.
     */
    private val api: ApiService get() = Backend.api()

    /**
     * Unchecked casts for untyped responses: a body of any other shape throws ClassCastException
     * and fails the test.
     */
    private fun Any?.map() = this as Map<*, *>
    private fun Any?.list() = this as List<*>
    /**
     * Takes the Authorization value built from the credentials; the !! throws if
     * buildCredentialHeaders returns no such key. The cookie is read from the answer's "cookie"
     * entry, and the cast fails if that entry is missing or is not a String.
     */
    private fun cookie(email: String, password: String) = runBlocking {
        val login = LoginRepository(api)
        LoginUserAuthCookiesCont(login, "ams/auth-cookie", buildCredentialHeaders(email, password)["Authorization"]!!)()
            .map()["cookie"] as String
    }

    @Test
    fun storeData() = runBlocking {
        val splash = SplashRepository(api)
        // The default data names the path of each API; the checkout-fields entry is checked
        // because the checkout screens load their fields from it.
        val defaultData = SplashDefaultDataCont(splash, "ams/default-data")()
        assertEquals("ams/checkout-fields", defaultData.api_version_info?.api_ams_wc_get_checkout_fields?.apiUrl)
        val settings = SplashAppSettingsCont(splash, "ams/app-settings")()
        // The settings come back as a list of id and value items. first throws if the
        // ship-to-destination id is absent.
        assertEquals("shipping", settings.first { it.id == "woocommerce_ship_to_destination" }.value)
        assertTrue(SplashInitDataCont(splash, "ams/init-data")().map().isNotEmpty())
    }

    @Test
    fun loginGroup() = runBlocking {
        val login = LoginRepository(api)
        // The fetch result is not typed, so it is cast to UserProfileData before the email is
        // read.
        val user = LoginUserFetch(login, "ams/login/jane", hashMapOf("username" to "jane", "password" to "secret1")).fetch()
        assertEquals("jane@example.com", (user as UserProfileData).email)
        val cookie = cookie("jane@example.com", "secret1")
        assertEquals("Doe", LoginUserProfileCont(login, "ams/customers/1", cookie)().last_name)
        // The display name goes in the path's query string, while the email and password are
        // separate arguments.
        val created = LoginRegisterUserCont(login, "ams/register?display_name=Ann", "ann@example.com", "pw-ann")()
        assertEquals("ann@example.com", created.email)
        assertEquals(true, LoginVerifyUser(login, "ams/verify/482913", "1").verify().map()["verified"])
    }

    private fun register(email: String, password: String) = runBlocking {
        // Returns the new customer's id; the !! fails the test if the answer has no id.
        LoginRegisterUserCont(LoginRepository(api), "ams/register?display_name=New", email, password)().id!!
    }

    @Test
    fun profileGroupPersistsEdits() = runBlocking {
        val profile = ProfileRepository(api)
        // The customer is registered before the cookie is taken, because the cookie helper has to
        // log in with these credentials.
        val id = register("pat@example.com", "pw-pat")
        val cookie = cookie("pat@example.com", "pw-pat")
        // The edit sends only first_name. Both reads below, through two different repositories,
        // must then return "Patty".
        ProfileEditUser(profile, "ams/customers/$id", cookie, hashMapOf("first_name" to "Patty")).edit()
        assertEquals("Patty", ProfileUserProfileCoroutine(profile, "ams/customers/$id", cookie)().first_name)
        assertEquals("Patty", AddressUserProfileCont(AddressRepository(api), "ams/customers/$id", cookie)().first_name)
        // The password is changed after the reads, since the cookie above was issued under the old
        // password. The login that follows uses the new password and must resolve to the same id.
        ProfileChangePassword(profile, "ams/customers/$id/password", cookie,
            hashMapOf("old_password" to "pw-pat", "new_password" to "pw-new")).change()
        assertEquals(id, (LoginUserFetch(LoginRepository(api), "ams/login/pat@example.com",
            hashMapOf("password" to "pw-new")).fetch() as UserProfileData).id)
        assertTrue(ProfileCountriesCoroutine(profile, "ams/countries")().any { it.code == "US" })
    }

    @Test
    fun billingUpdateComesBackAsTheProfile() = runBlocking {
        val cookie = cookie("jane@example.com", "secret1")
        // The billing map is nested inside the body, and the answer is the whole profile, so the
        // city is read from its billing map.
        val updated = BillingDetailsUpdate(BillingRepository(api), "ams/customers/1", cookie,
            hashMapOf("billing" to hashMapOf("city" to "Fresno"))).update()
        assertEquals("Fresno", (updated as UserProfileData).billing!!["city"])
    }

    @Test
    fun couponCartAndRewards() = runBlocking {
        assertEquals("SAVE10", ApplyCouponCheckCont(ApplyCouponRepository(api), "ams/coupons/save10")().first().code)
        val countries = CartCountriesFetch(CartRepository(api), "ams/countries").fetch().list()
        assertTrue(countries.isNotEmpty())
        // Numbers in untyped maps arrive as Double, so the points are compared with 46.0 and not
        // with 46.
        assertEquals(46.0, CartRewardsFetch(CartRepository(api), "ams/rewards/1").fetch().map()["points"])
        assertEquals(10.0, ProductDetailsRewardsFetch(ProductDetailsRepository(api), "ams/rewards/2").fetch().map()["points"])
        assertEquals(46.0, GetRewardsAndPointsSuspend(RewardsRepository(api), "ams/rewards/1")().map()["points"])
        // The model is built from 20 and 100.0, and the answer's discount must be 2.0 within
        // 0.001.
        val discount = GetEffectiveDiscountSuspend(RewardsRepository(api), "ams/rewards/1/effective-discount",
            EffectiveRewardsDiscountModel(20, 100.0))().map()
        assertEquals(2.0, discount["discount"] as Double, 0.001)
    }

    @Test
    fun paymentsAndOrders() = runBlocking {
        val payments = PaymentsRepository(api)
        assertTrue(GetPaymentMethodsSuspend(payments, "ams/payment-methods/1")().list().isNotEmpty())
        // The order is for two of product 101 with cash on delivery. Its total comes back as the
        // string "30.00".
        val order = CreateOrderCoroutine(payments, "ams/orders", "", hashMapOf(
            "customer_id" to 1, "payment_method" to "cod",
            "line_items" to listOf(hashMapOf("product_id" to 101, "quantity" to 2)))).invoke().map()
        assertEquals("30.00", order["total"])
        // The id arrives as a Double in the untyped map and is turned into an Int before it is
        // placed in the order path.
        val id = (order["id"] as Double).toInt()
        assertEquals("30.00", OrderDetailsCoroutine(MyOrdersRepository(api), "ams/orders/$id", "",
            hashMapOf("customer_id" to 1))().map()["total"])
        assertEquals("36.00", GetOrderDetailsSuspend(payments, "ams/orders/501",
            GetOrderDetails("1", "jane@example.com"))().map()["total"])
    }

    @Test
    fun productsAndReviews() = runBlocking {
        val details = ProductDetailsRepository(api)
        assertEquals("Cotton T-Shirt", ProductDetailsCont(details, "ams/products/101")().map()["name"])
        assertTrue(ProductRelatedProductsCont(details, "ams/products/101/related")().list().isNotEmpty())
        assertEquals(2, ProductVariationsCont(details, "ams/products/101/variations")().list().size)
        assertEquals(2, ProductReviewsCont(details, "ams/products/101/reviews", hashMapOf("page" to 1))().list().size)
        // With category 16 sorted by price ascending, the assertion below checks both the names
        // and their order.
        val kitchen = ProductNewProductsCont(details, "ams/products", hashMapOf("category" to 16, "orderby" to "price", "order" to "asc"))()
        assertEquals(listOf("Ceramic Mug", "Desk Planner", "Cutting Board", "Chef Knife"), kitchen.map { it.name })
        val list = ProductListRepository(api)
        assertTrue(ProductFilterListFetch(list, "ams/product-filters/15").fetch().list().isNotEmpty())
        assertEquals(1, ProductNewProductsFetch(list, "ams/products", hashMapOf("search" to "mug")).fetch().list().size)

        val reviews = ReviewsRepository(api)
        // A review is added to product 104 before the list is read, and the list must then hold
        // two entries.
        ReviewSubmitCoroutine(reviews, "ams/reviews/104", hashMapOf("reviewer" to "Ann", "review" to "Nice", "rating" to 5))()
        assertEquals(2, ReviewsAllCoroutine(reviews, "ams/reviews/104", hashMapOf("page" to 1))().list().size)
        // The same rating is sent twice, and the second answer's count must be one more than the
        // first. Each call therefore adds a rating rather than replacing one.
        val rated = ReviewRatingCoroutine(reviews, "ams/reviews/203/rating", hashMapOf("rating" to 1))().map()
        val again = ReviewRatingCoroutine(reviews, "ams/reviews/203/rating", hashMapOf("rating" to 1))().map()
        assertEquals(rated["ratings_count"] as Double + 1, again["ratings_count"])
    }

    @Test
    fun content() = runBlocking {
        assertEquals(4, FetchPostsSuspend(PostListRepository(api), "ams/posts", hashMapOf("page" to 1))().list().size)
        val detailsRepository = DetailsRepository(api)
        assertEquals(301.0, GetPostDetailsSuspend(detailsRepository, "ams/posts/301", hashMapOf())().map()["id"])
        assertTrue(GetRelatedPostsSuspend(detailsRepository, "ams/posts/301/related", hashMapOf())().list().isNotEmpty())
        assertEquals(2, BlogCategoriesFetch(CategoryRepository(api), "ams/blog-categories").fetch().list().size)
        assertEquals(2, CustomPageBlogCategoriesCoroutine(CustomPageRepository(api), "ams/blog-categories")().list().size)
        assertEquals("About us", GetPageDetailsSuspend(detailsRepository, "ams/pages/401", "401", "About us")().map()["title"])
        assertEquals(4, CustomPageListCoroutine(CustomPageRepository(api), "ams/pages")().list().size)
        assertEquals(4, CategoryPageListCoroutine(CategoryRepository(api), "ams/pages")().list().size)
        // Asks for page 2 at two items per page, and two pages must come back.
        assertEquals(2, PaginatedPagesCoroutine(PageListRepository(api), "ams/pages", hashMapOf("page" to 2, "per_page" to 2))().list().size)
        // The search answer groups its hits by kind, and the products group must hold exactly one
        // hit for "mug".
        val found = CustomSearchDataCoroutine(CustomSearchRepository(api), "ams/search", hashMapOf("q" to "mug"))().map()
        assertEquals(1, found["products"].list().size)
        assertTrue(HomeAsyncDashboardCont(HomeRepository(api), "ams/dashboard")().map().containsKey("featured"))
        assertEquals("Home", MenuDataFetch(MenuRepository(api), "ams/menu", "main").fetch().list().first().map()["title"])
        assertEquals("store-hours", CustomApiDataCoroutine(detailsRepository, "ams/custom-api/store-hours")().name)
        assertEquals("about-webview", WebviewCustomApiFetch(WebviewRepository(api), "ams/custom-api/about-webview").fetch().let {
            (it as CustomApiWebview).name
        })
    }

    @Test
    fun accountDeletionAndMyApps() = runBlocking {
        register("del@example.com", "pw-del")
        // The account is deleted with the same email and password it was registered with.
        DeleteUserSuspend(SettingsRepository(api), "ams/account", "del@example.com", "pw-del")()
        // safeApiCall turns the thrown HTTP error into a result, so the login with the deleted
        // credentials is expected as a 401 CheckoutFailure.
        val gone = LoginRepository(api).safeApiCall {
            LoginUserFetch(LoginRepository(api), "ams/login/del@example.com", hashMapOf("password" to "pw-del")).fetch()!!
        }
        assertEquals(401, (gone as CheckoutResult.CheckoutFailure).errorCode)
        // The MyApps wrappers take no cookie, and this token is set in AppSession before they are
        // called.
        AppSession.authToken = "account-token"
        val apps = MyAppsRepository(api)
        assertEquals(2, MyAppsFetch(apps, hashMapOf("page" to 1)).fetch()!!.apps!!.size)
        assertEquals(true, MyAppsLogoutCoroutine(apps)().map()["success"])
    }

    @Test
    fun wrongPasswordComesBackAsFailureWithTheErrorBody() = runBlocking {
        val login = LoginRepository(api)
        // The cast fails the test if the call succeeds. errorResponse holds the parsed error body,
        // and its code must be invalid_credentials.
        val result = login.safeApiCall {
            LoginUserFetch(login, "ams/login/jane", hashMapOf("password" to "wrong")).fetch()!!
        } as CheckoutResult.CheckoutFailure
        assertEquals(401, result.errorCode)
        assertEquals("invalid_credentials", result.errorResponse?.code)
    }
}
