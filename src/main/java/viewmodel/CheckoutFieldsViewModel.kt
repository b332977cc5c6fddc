package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.mal.android.network.models.checkoutFields.CheckoutFieldData
import app.mal.android.network.models.countries.Country
import app.mal.android.network.models.countries.State
import app.repository.coroutines.FieldEditorRepository
import kotlinx.coroutines.launch
import result.CheckoutResult

class CheckoutFieldsViewModel(
    val repository: FieldEditorRepository
) : ViewModel() {

    val checkoutResult = MutableLiveData<CheckoutResult<CheckoutFieldData>>()
    val states = MutableLiveData<ArrayList<State>>()

    /**
     * The chosen country's name and its states, as the country list given with it has them.
     */
    class CountrySelection(@JvmField val text: String, @JvmField val states: List<State>?)

    var countryStates = CountrySelection("", null)
        private set

    /**
     * The country list and the chosen name; setting it updates countryStates.
     */
    var selectedCountry: Pair<List<Country>, String>? = null
        set(value) {
            field = value
            countryStates = CountrySelection(
                value?.second ?: "",
                value?.first?.firstOrNull { it.name == value.second }?.states
            )
        }

    /** Loads only while no result is held, so a screen made again shows the same fields. */
    fun loadCheckoutFields(url: String) {
        if (checkoutResult.value != null) return
        viewModelScope.launch {
            checkoutResult.value = repository.checkoutFields(url)
        }
    }
}
