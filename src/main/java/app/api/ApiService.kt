/*
 * Declares the backend's HTTP calls for Retrofit to implement. Each suspend function becomes one
 * request: the annotation gives its method, the @Url path is resolved against the base URL the
 * client was built with, and the header map passed on that call supplies all of its headers.
 * Request bodies and answers go through the client's converter, so each answer is parsed straight
 * into the declared return type, most often the loosely typed CommonDataResponse. A non-2xx answer
 * surfaces as an exception thrown from the suspend call, not as a returned value.
 */
package app.api

import app.mal.android.network.models.asyncDashboard.Value
import app.mal.android.network.models.cart.CouponModelElement
import app.mal.android.network.models.checkoutFields.CheckoutFieldData
import app.mal.android.network.models.countries.Country
import app.mal.android.network.models.customApi.webview.CustomApiWebview
import app.mal.android.network.models.defaultData.DefaultData
import app.mal.android.network.models.filterSort.FilterResponse
import app.mal.android.network.models.order.GetOrderDetails
import app.mal.android.network.models.rewards.EffectiveRewardsDiscountModel
import app.mal.android.network.models.settings.SettingsData
import app.mal.android.network.models.userProfile.UserProfileData
import app.repository.coroutines.CommonDataResponse
import app.repository.coroutines.MyAppsResponse
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * The shop's API. Every call but the maker's account service takes its path, relative to the
 * backend URL, as the first argument.
 */
interface ApiService {

    @GET
    suspend fun getDefaultData(@Url path: String, @HeaderMap headers: HashMap<String, String>): DefaultData

    @GET
    suspend fun getAppSettings(@Url path: String, @HeaderMap headers: HashMap<String, String>): SettingsData

    @GET
    suspend fun getInitData(@Url path: String, @HeaderMap headers: HashMap<String, String>): CommonDataResponse

    @GET
    suspend fun getCheckoutFields(@Url path: String, @HeaderMap headers: HashMap<String, String>): CheckoutFieldData

    @GET
    suspend fun getAllCountries(@Url path: String, @HeaderMap headers: HashMap<String, String>): List<Country>

    /**
     * The login map is sent as a JSON object of string pairs by the converter, not as form fields,
     * and the answer is parsed as the user's profile.
     */
    @POST
    suspend fun userLogin(
        @Url path: String,
        @HeaderMap headers: HashMap<String, String>,
        @Body params: HashMap<String, String>
    ): UserProfileData

    @GET
    suspend fun getUserAuthCookies(@Url path: String, @HeaderMap headers: HashMap<String, String>): CommonDataResponse

    @GET
    suspend fun getUserProfile(@Url path: String, @HeaderMap headers: HashMap<String, String>): UserProfileData

    /**
     * Values are Any, so Gson picks each value's JSON shape from its runtime type: nested maps
     * become objects and numbers stay numbers.
     */
    @POST
    suspend fun registerUser(
        @Url path: String,
        @HeaderMap headers: HashMap<String, String>,
        @Body body: HashMap<String, Any>
    ): UserProfileData

    @POST
    suspend fun verifyUser(
        @Url path: String,
        @HeaderMap headers: HashMap<String, String>,
        @Body body: HashMap<String, String>
    ): CommonDataResponse

    /**
     * Same body shape as registration but sent with PUT; the answer is parsed as the updated
     * profile.
     */
    @PUT
    suspend fun updateUserDetails(
        @Url path: String,
        @HeaderMap headers: HashMap<String, String>,
        @Body body: HashMap<String, Any>
    ): UserProfileData

    @POST
    suspend fun changePassword(
        @Url path: String,
        @HeaderMap headers: HashMap<String, String>,
        @Body body: HashMap<String, String>
    ): CommonDataResponse

    /**
     * Sends no body, so the path and headers carry everything the server needs.
     */
    @DELETE
    suspend fun deleteUser(@Url path: String, @HeaderMap headers: HashMap<String, String>): CommonDataResponse

    /**
     * The answer must be a JSON array; an empty array gives an empty list, not null.
     */
    @GET
    suspend fun checkCoupon(@Url path: String, @HeaderMap headers: HashMap<String, String>): List<CouponModelElement>

    @GET
    suspend fun getRewardsAndPoints(@Url path: String, @HeaderMap headers: HashMap<String, String>): CommonDataResponse

    @POST
    suspend fun getEffectiveDiscount(
        @Url accountId: String,
        @HeaderMap headers: HashMap<String, String>,
        @Body effectiveRewardsDiscountModel: EffectiveRewardsDiscountModel
    ): CommonDataResponse

    @GET
    suspend fun getPaymentMethods(@Url path: String, @HeaderMap headers: HashMap<String, String>): CommonDataResponse

    @POST
    suspend fun createOrder(
        @Url path: String,
        @HeaderMap headers: HashMap<String, String>,
        @Body body: HashMap<String, Any>
    ): CommonDataResponse

    /**
     * Two getOrderDetails overloads share this name: this GET sends its filters as query
     * parameters, while the POST below sends a body, and Kotlin picks one by the type of the third
     * argument.
     */
    @GET
    suspend fun getOrderDetails(
        @Url path: String,
        @HeaderMap headers: HashMap<String, String>,
        @QueryMap params: HashMap<String, Any>
    ): CommonDataResponse

    /**
     * The body is written as a JSON object with customer_id and email keys.
     */
    @POST
    suspend fun getOrderDetails(
        @Url path: String,
        @HeaderMap headers: HashMap<String, String>,
        @Body details: GetOrderDetails
    ): CommonDataResponse

    @GET
    suspend fun getAsyncDashboard(@Url path: String, @HeaderMap headers: HashMap<String, String>): CommonDataResponse

    @GET
    suspend fun getProductDetails(@Url path: String, @HeaderMap headers: HashMap<String, String>): CommonDataResponse

    /**
     * Each map entry becomes one query parameter whose value is written with toString, so 1 and
     * "1" give the same URL; a null key or value makes Retrofit throw before sending.
     */
    @GET
    suspend fun getNewProducts(
        @Url path: String,
        @HeaderMap headers: HashMap<String, String>,
        @QueryMap params: HashMap<String, Any>
    ): List<Value>

    @GET
    suspend fun getFilterList(@Url path: String, @HeaderMap headers: HashMap<String, String>): List<FilterResponse>

    @GET
    suspend fun getRelatedProducts(@Url path: String, @HeaderMap headers: HashMap<String, String>): CommonDataResponse

    @GET
    suspend fun getProductVariations(@Url path: String, @HeaderMap headers: HashMap<String, String>): CommonDataResponse

    /**
     * Here, in getAllReviews and in submitReview, the map comes before the headers, the reverse of
     * most calls; Retrofit binds by annotation, but positional Kotlin callers must keep this
     * order.
     */
    @GET
    suspend fun getProductReviews(
        @Url path: String,
        @QueryMap params: HashMap<String, Any>,
        @HeaderMap headers: HashMap<String, String>
    ): CommonDataResponse

    @GET
    suspend fun getAllReviews(
        @Url path: String,
        @QueryMap params: HashMap<String, Any>,
        @HeaderMap headers: HashMap<String, String>
    ): CommonDataResponse

    @POST
    suspend fun submitReview(
        @Url path: String,
        @Body body: HashMap<String, Any>,
        @HeaderMap headers: HashMap<String, String>
    ): CommonDataResponse

    /**
     * The ratings go as a JSON object of integers in a POST body, not as a query.
     */
    @POST
    suspend fun getReviewRating(
        @Url path: String,
        @Body ratings: HashMap<String, Int>,
        @HeaderMap headers: HashMap<String, String>
    ): CommonDataResponse

    @GET
    suspend fun fetchPosts(
        @Url path: String,
        @HeaderMap headers: HashMap<String, String>,
        @QueryMap params: HashMap<String, Any>
    ): CommonDataResponse

    @GET
    suspend fun getPostDetails(
        @Url path: String,
        @HeaderMap headers: HashMap<String, String>,
        @QueryMap params: HashMap<String, Any>
    ): CommonDataResponse

    @GET
    suspend fun getRelatedPosts(
        @Url path: String,
        @HeaderMap headers: HashMap<String, String>,
        @QueryMap params: HashMap<String, Any>
    ): CommonDataResponse

    @GET
    suspend fun getAllBlogCategories(@Url path: String, @HeaderMap headers: HashMap<String, String>): CommonDataResponse

    /**
     * The only LinkedHashMap query: parameters are written in insertion order, so entries added as
     * a then b give ?a=…&b=…, while the HashMap queries elsewhere have no set order.
     */
    @GET
    suspend fun getPageDetails(
        @Url path: String,
        @HeaderMap headers: HashMap<String, String>,
        @QueryMap params: LinkedHashMap<String, String>
    ): CommonDataResponse

    @GET
    suspend fun getCustomPageList(@Url path: String, @HeaderMap headers: HashMap<String, String>): CommonDataResponse

    @GET
    suspend fun getPaginatedPages(
        @Url path: String,
        @HeaderMap headers: HashMap<String, String>,
        @QueryMap params: HashMap<String, Any>
    ): CommonDataResponse

    @GET
    suspend fun fetchCustomSearchData(
        @Url path: String,
        @HeaderMap headers: HashMap<String, String>,
        @QueryMap params: HashMap<String, Any>
    ): CommonDataResponse

    /**
     * menu is appended as ?menu=value, or as &menu=value if the path already has a query, with the
     * value URL-encoded by Retrofit.
     */
    @GET
    suspend fun getMenuData(
        @Url path: String,
        @HeaderMap headers: HashMap<String, String>,
        @Query("menu") menu: String
    ): CommonDataResponse

    /**
     * Parsed into the name, url and content model instead of CommonDataResponse.
     */
    @GET
    suspend fun getCustomApiData(@Url path: String, @HeaderMap headers: HashMap<String, String>): CustomApiWebview

    @GET("myapps/apps")
    suspend fun fetchApps(
        @HeaderMap headers: HashMap<String, String>,
        @QueryMap params: HashMap<String, Any>
    ): MyAppsResponse?

    @POST("myapps/logout")
    suspend fun logout(@HeaderMap headers: HashMap<String, String>): CommonDataResponse
}
