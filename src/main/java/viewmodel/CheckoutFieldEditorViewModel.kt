package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The account choices of the checkout, shared by the activity's screens.
 */
class CheckoutFieldEditorViewModel : ViewModel() {
    @JvmField
    val createAccountChecked = MutableLiveData<Boolean>()
    @JvmField
    val updateAccountChecked = MutableLiveData<Boolean>()
}
