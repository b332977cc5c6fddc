/*
 * Holds the LoginRepository and five LiveData slots, one each for login, registration,
 * verification, auth cookies and profile, each carrying a CheckoutResult or null.
 */
package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.repository.coroutines.LoginRepository
import result.CheckoutResult

class LoginViewModel(
    val repository: LoginRepository
) : ViewModel() {

    val performLoginLiveData = MutableLiveData<CheckoutResult<Any>?>()
    val registerUserLiveData = MutableLiveData<CheckoutResult<Any>?>()
    val verifyUserLiveData = MutableLiveData<CheckoutResult<Any>?>()
    val userAuthCookiesLiveData = MutableLiveData<CheckoutResult<Any>?>()
    val userProfileLiveData = MutableLiveData<CheckoutResult<Any>?>()
}
