/*
 * A user profile; billing and shipping are string maps that checkout fields read by name without
 * their prefix.
 */
package app.mal.android.network.models.userProfile

data class UserProfileData(
    val id: Int? = null,
    val email: String? = null,
    val first_name: String? = null,
    val last_name: String? = null,
    val billing: HashMap<String, String?>? = null,
    val shipping: HashMap<String, String?>? = null
)
