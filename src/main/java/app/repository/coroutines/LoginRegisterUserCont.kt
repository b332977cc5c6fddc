/*
 * Registers a user by sending email and password to the repository API's registerUser at path,
 * with fresh headers and a newly built body map.
 */
package app.repository.coroutines

import java.util.HashMap

class LoginRegisterUserCont(
    private val repository: LoginRepository,
    private val path: String,
    private val email: String,
    private val password: String,
) {


    suspend operator fun invoke() =
        repository.api.registerUser(
            path, repository.buildHeaders(), HashMap<String, Any>().apply {
                put("email", email)
                put("password", password)
                // Every other body field is sent as an empty string, and register_type as the
                // string "0".
                put("first_name", "")
                put("last_name", "")
                put("register_type", "0")
                put("social_access_token", "")
                put("social_id", "")
                put("phone", "")
            }
        )
}
