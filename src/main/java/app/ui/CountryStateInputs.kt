package app.ui

import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import app.data.AppConfig
import app.mal.android.R
import kotlin.jvm.internal.Ref

/**
 * A country dropdown and the state field that follows it (the address screens): picking a country
 * lists its states. While there are states to pick from, keyboardOff is set, so the state field's
 * touch listener keeps the keyboard away; a country without states leaves the state typed freely.
 */
class CountryStateInputs(
    private val countryInput: AutoCompleteTextView,
    private val stateInput: AutoCompleteTextView,
    private val keyboardOff: Ref.BooleanRef
) {
    private val context = countryInput.context
    private val countries = AppConfig.getInstance().getCountries(context)

    init {
        countryInput.setAdapter(ArrayAdapter(context, R.layout.layout_item_dropdown, countries.map { it.name }))
        countryInput.setOnItemClickListener { parent, _, position, _ ->
            showStates(parent.getItemAtPosition(position).toString(), null)
        }
    }

    /** Shows the country and state saved under these codes; an unknown country code shows nothing. */
    fun select(countryCode: String?, stateCode: String?) {
        if (countryCode.isNullOrEmpty()) return
        val country = countries.firstOrNull { it.code.equals(countryCode, true) } ?: return
        countryInput.setText(country.name, false)
        showStates(country.name, stateCode)
    }

    private fun showStates(countryName: String, stateCode: String?) {
        val states = countries.firstOrNull { it.name == countryName }?.states.orEmpty()
        keyboardOff.element = states.isNotEmpty()
        stateInput.showSoftInputOnFocus = states.isEmpty()
        stateInput.setAdapter(ArrayAdapter(context, R.layout.layout_item_dropdown, states.map { it.name }))
        val state = states.firstOrNull { !stateCode.isNullOrEmpty() && it.code.equals(stateCode, true) }
        stateInput.setText(state?.name.orEmpty(), false)
    }
}
