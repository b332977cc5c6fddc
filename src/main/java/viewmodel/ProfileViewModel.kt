/*
 * Holds the ProfileRepository and a LiveData carrying the change-password call's CheckoutResult.
 */
package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.repository.coroutines.ProfileRepository
import result.CheckoutResult

class ProfileViewModel(
    val repository: ProfileRepository
) : ViewModel() {

    val changePasswordLiveData = MutableLiveData<CheckoutResult<Any>>()
}
