/*
 * Requests the checkout field definitions when the view is created and, on success, inflates one
 * row per field, by its type, into the billing or shipping container. Each row writes the user's
 * input back onto its own CustomCheckoutField. Because checkoutFields holds those same objects, it
 * carries the answers when Continue saves it. The country and state rows of a section are linked
 * through sectionCountry and stateFields. handleFieldAction keeps a single text watcher attached,
 * on the field last handed to it.
 */
package app.ui

import android.app.DatePickerDialog
import android.content.Context
import android.os.Bundle
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import app.api.ApiService
import app.data.AppConfig
import app.databinding.FragmentCheckoutFieldEditorBinding
import app.mal.android.R
import app.mal.android.network.models.checkoutFields.CheckoutFieldData
import app.mal.android.network.models.checkoutFields.CustomCheckoutField
import app.mal.android.network.models.checkoutFields.MultipleOptionData
import app.repository.coroutines.AdditionalFieldRepository
import base.BaseFragment
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.launch
import result.CheckoutResult
import session.AppSession
import viewmodel.AdditionalFieldViewModel
import java.util.Calendar

/**
 * The store's checkout fields on one screen (opened from the account options), in the editor's
 * field layouts. What the user enters is kept on each field, in the property of its type, and
 * Continue saves the fields and opens payment.
 */
class CheckoutFieldFragment :
    BaseFragment<AdditionalFieldViewModel, FragmentCheckoutFieldEditorBinding, AdditionalFieldRepository>() {
    /**
     * Built on first use. createRepository returns this same instance, so the fragment's own
     * request and the base class share one repository.
     */
    private val repository by lazy { AdditionalFieldRepository(remoteDataSource.buildApi(ApiService::class.java)) }
    private val countries by lazy { AppConfig.getInstance().getCountries(requireContext()) }
    /**
     * Set only by showFields. The field objects inside are the ones the rows write into, so saving
     * this object saves the user's answers.
     */
    private var checkoutFields: CheckoutFieldData? = null
    /** The text field being typed into and the watcher passing its text on. */
    private var editing: Pair<EditText, TextWatcher>? = null
    /** Per section (billing true, shipping false): its chosen country and its state field. */
    private val sectionCountry = HashMap<Boolean, String>()
    /**
     * Lets countryChanged reach a section's state dropdown and its field. A second state row in
     * the same section replaces the first entry.
     */
    private val stateFields = HashMap<Boolean, Pair<AutoCompleteTextView, CustomCheckoutField>>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.amsTitleBar.setTitleBarListener(BackTitleBarListener(this))
        // The clShipDiffAddress row is hidden and the shipping container is shown up front.
        // showFields hides the container again only when no shipping list came back.
        binding.clShipDiffAddress.visibility = View.GONE
        binding.llContainerShipping.visibility = View.VISIBLE
        binding.amsButton.text = getString(R.string.continue_)
        binding.amsButton.setOnClickListener {
            // Nothing to go on with until the fields are loaded.
            val fields = checkoutFields ?: return@setOnClickListener
            AppConfig.getInstance().saveCheckoutFields(requireContext(), fields)
            openFragment(CheckoutPaymentFragment())
        }
        // A null anywhere in this chain yields an empty URL, which is passed on to the request
        // unchanged.
        val url = AppConfig.getInstance().getDefaultData(requireContext())
            .api_version_info?.api_ams_wc_get_checkout_fields?.apiUrl.orEmpty()
        binding.progressBar.visibility = View.VISIBLE
        // Scoped to the view's lifecycle, so the request is cancelled if the view is destroyed
        // before it returns.
        viewLifecycleOwner.lifecycleScope.launch {
            // Makes the same request as FieldEditorRepository.checkoutFields, through this
            // fragment's own repository and headers.
            val result = repository.safeApiCall { repository.api.getCheckoutFields(url, repository.buildHeaders()) }
            binding.progressBar.visibility = View.GONE
            if (result is CheckoutResult.CheckoutSuccess<*>) {
                showFields(result.data as CheckoutFieldData)
            } else {
                val failure = result as? CheckoutResult.CheckoutFailure
                // Prefers the server's message, then the error code, then the unreachable text. A
                // failure with no message and code 500 shows "500"; a result that is not a
                // CheckoutFailure shows the unreachable text.
                val reason = failure?.errorResponse?.message ?: failure?.errorCode?.toString()
                    ?: getString(R.string.backend_unreachable)
                Toast.makeText(requireContext(), getString(R.string.load_error, reason), Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Starts passing the focused field's text to its callback, now and on every change; the field
     * that had focus before stops.
     */
    fun handleFieldAction(action: FieldEditAction) {
        // Without this removal, refocusing a field would stack watchers, and each keystroke would
        // call the callback once per watcher.
        editing?.let { (input, watcher) -> input.removeTextChangedListener(watcher) }
        val input = action.editText
        action.onDataInput(input.text?.toString().orEmpty())
        // doAfterTextChanged returns the watcher it adds; keeping it is what lets the next call
        // detach it.
        editing = input to input.doAfterTextChanged { action.onDataInput(it?.toString().orEmpty()) }
    }

    private fun showFields(data: CheckoutFieldData) {
        checkoutFields = data
        // Billing rows go in before shipping rows, each in list order. A country row must come
        // before its section's state row for the states to be listed at the start.
        data.checkout_billing_fields?.forEach { addField(it, true) }
        data.checkout_shipping_fields?.forEach { addField(it, false) }
        // Only a missing list hides its section.
        if (data.checkout_billing_fields == null) {
            binding.tvBillingLabel.visibility = View.GONE
            binding.llContainerBilling.visibility = View.GONE
        }
        if (data.checkout_shipping_fields == null) {
            binding.tvShippingLabel.visibility = View.GONE
            binding.llContainerShipping.visibility = View.GONE
        }
    }

    private fun addField(field: CustomCheckoutField, isBilling: Boolean) {
        // Only the select, country and state branches use this value. The other row builders read
        // the field's text themselves or not at all.
        val start = customField(field).fieldText
        // A type not listed below adds no row, so its field receives no input.
        when (field.type) {
            "text", "password" -> addTextField(field, isBilling)
            "textarea" -> addTextAreaField(field, isBilling)
            "date" -> addDateField(field, isBilling)
            "select" -> {
                // A select starts on the saved text only when that text is exactly one of the
                // options, case included. Otherwise it starts empty and stores nothing.
                val options = field.options.orEmpty()
                addDropdown(field, isBilling, options, start.takeIf { it in options }) { field.selectValue = it }
            }
            "country" -> {
                // The saved country is matched by code, ignoring case, but shown and stored by
                // name: a start of "fr" picks the entry whose code is "FR". An empty start matches
                // nothing.
                val country = countries.firstOrNull { start.isNotEmpty() && it.code.equals(start, true) }
                addDropdown(field, isBilling, countries.map { it.name }, country?.name) {
                    // Runs for a user's pick and also once at setup when a starting country was
                    // found, so sectionCountry is filled before a later state row reads it.
                    field.selectedCountry = it
                    countryChanged(isBilling, it)
                }
            }
            "state" -> {
                // Reads the section's country as it stands now. If the country row came earlier,
                // its states are listed; otherwise the list stays empty until a country is picked.
                val states = statesOf(sectionCountry[isBilling])
                val state = states.firstOrNull { start.isNotEmpty() && it.code.equals(start, true) }
                val input = addDropdown(field, isBilling, states.map { it.name }, state?.name) { field.selectedState = it }
                // Registered so that a later country pick in this section can clear and refill
                // this row.
                stateFields[isBilling] = input to field
            }
            "multiselect" -> addMultiselectField(field, isBilling)
            "radio" -> addRadioField(field, isBilling)
            "checkbox" -> addCheckboxField(field, isBilling)
            "heading" -> inflateFieldLayout(R.layout.layout_custom_field_heading, isBilling)
                .findViewById<TextView>(R.id.tv_heading).text = customField(field).fieldName
        }
    }

    /** A logged-in user's saved profile, read once for the screen. */
    private val profile by lazy {
        // A logged-out user, or a missing flag, gives null, so no saved address feeds the starting
        // texts.
        val loggedIn = requireContext().getSharedPreferences(AppSession.PREFERENCES, Context.MODE_PRIVATE)
            .getBoolean("isLoggedIn", false)
        if (loggedIn) AppConfig.getInstance().getUserProfile(requireContext()) else null
    }

    /** The field's label and starting text; a logged-in user's saved addresses come first. */
    private fun customField(field: CustomCheckoutField) =
        field.getCustomField(requireContext(), profile?.billing, profile?.shipping)

    private fun addTextField(field: CustomCheckoutField, isBilling: Boolean) {
        val layout = inflateFieldLayout(R.layout.layout_custom_field_textview, isBilling)
        val input = layout.findViewById<TextInputEditText>(R.id.et_value)
        val c = customField(field)
        layout.findViewById<TextInputLayout>(R.id.til_label).hint = c.fieldName
        // The keyboard follows the field's own type, not field.type: "number" gets the phone
        // keypad, and any other unlisted value gets plain text.
        input.inputType = when (c.fieldType) {
            "email" -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            "number" -> InputType.TYPE_CLASS_PHONE
            "password" -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            else -> InputType.TYPE_CLASS_TEXT
        }
        val callback = TextFieldInputCallback(field)
        // Only a non-empty start is shown and passed to the callback. With an empty start, the
        // field's value stays unset until the user types.
        if (c.fieldText.isNotEmpty()) {
            input.setText(c.fieldText)
            callback(c.fieldText)
        }
        input.onFocusChangeListener = FocusChangeListener(this, input, callback)
    }

    private fun addTextAreaField(field: CustomCheckoutField, isBilling: Boolean) {
        val layout = inflateFieldLayout(R.layout.layout_custom_field_textarea, isBilling)
        layout.findViewById<TextView>(R.id.tv_label).text = customField(field).fieldName
        val input = layout.findViewById<EditText>(R.id.et_value)
        input.hint = field.placeholder
        // Every edit is stored at once. No starting text is filled in for a textarea.
        input.doAfterTextChanged { field.textAreaValue = it?.toString().orEmpty() }
    }

    /** The date is picked, never typed, and kept as day/month/year. */
    private fun addDateField(field: CustomCheckoutField, isBilling: Boolean) {
        val layout = inflateFieldLayout(R.layout.layout_custom_field_dateview, isBilling)
        layout.findViewById<TextInputLayout>(R.id.til_label).hint = customField(field).fieldName
        val input = layout.findViewById<TextInputEditText>(R.id.et_value)
        // With no keyboard and no focus, a tap reaches the click listener and opens the picker, so
        // the text changes only through a pick.
        input.inputType = InputType.TYPE_NULL
        input.isFocusable = false
        input.setOnClickListener {
            // The picker always opens on today's date, not on a date already chosen.
            val today = Calendar.getInstance()
            // DatePickerDialog gives a zero-based month, hence the +1: day 5 with month index 2 is
            // stored as "5/3/" plus the year, with no zero padding.
            DatePickerDialog(requireContext(), { _, year, month, day ->
                val date = "$day/${month + 1}/$year"
                input.setText(date)
                field.dateValue = date
            }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)).show()
        }
    }

    /** A pick-only dropdown (select, country or state); start, when given, is shown and stored. */
    private fun addDropdown(
        field: CustomCheckoutField,
        isBilling: Boolean,
        options: List<String>,
        start: String?,
        store: (String) -> Unit
    ): AutoCompleteTextView {
        // Country and state rows use their own layout, with the name as that layout's hint. Other
        // dropdowns put the name in the text view's hint.
        val isCountryOrState = field.type == "country" || field.type == "state"
        val layout = inflateFieldLayout(
            if (isCountryOrState) R.layout.layout_custom_field_country else R.layout.layout_custom_field_dropdown, isBilling
        )
        val input = layout.findViewById<AutoCompleteTextView>(if (isCountryOrState) R.id.tv_country else R.id.tv_value)
        val name = customField(field).fieldName
        if (isCountryOrState) layout.findViewById<TextInputLayout>(R.id.til_country).hint = name else input.hint = name
        input.setAdapter(ArrayAdapter(requireContext(), R.layout.layout_item_dropdown, options))
        input.setOnTouchListener(FieldDropdownTouchListener(0, input))
        input.onItemClickListener = ListItemClickListener { store(it.toString()) }
        start?.let {
            // Passing false shows the text without filtering or opening the list. store then runs
            // just as it does for a pick, which for a country also runs countryChanged.
            input.setText(it, false)
            store(it)
        }
        return input
    }

    /** A new country in a section empties that section's state field and lists the country's states. */
    private fun countryChanged(isBilling: Boolean, country: String) {
        // put returns the previous country, so picking the same country again keeps the chosen
        // state. A section's first country never matches, because nothing was stored before it.
        if (sectionCountry.put(isBilling, country) == country) return
        val (input, field) = stateFields[isBilling] ?: return
        // Both the shown text and the stored value are cleared, so a state from the old country is
        // never kept.
        input.setText("", false)
        field.selectedState = ""
        input.setAdapter(ArrayAdapter(requireContext(), R.layout.layout_item_dropdown, statesOf(country).map { it.name }))
    }

    /**
     * Looks the country up by name, since sectionCountry and the dropdowns hold names. A null or
     * unknown country gives no states.
     */
    private fun statesOf(country: String?) = countries.firstOrNull { it.name == country }?.states.orEmpty()

    private fun addMultiselectField(field: CustomCheckoutField, isBilling: Boolean) {
        val layout = inflateFieldLayout(R.layout.layout_custom_field_multiselect, isBilling)
        layout.findViewById<TextInputLayout>(R.id.til_label).hint = customField(field).fieldName
        // No saved value is read, and every option starts unticked.
        val input = layout.findViewById<EditText>(R.id.et_value)
        // One list for the field, so the popup keeps its ticks between openings.
        val options = ArrayList(field.options.orEmpty().map { MultipleOptionData(it, false) })
        input.setOnClickListener(
            MultiSelectClickListener(input, options, this, { field.multiSelectedValue = it.toString() }, 0)
        )
    }

    private fun addRadioField(field: CustomCheckoutField, isBilling: Boolean) {
        val layout = inflateFieldLayout(R.layout.layout_custom_field_radio, isBilling)
        layout.findViewById<TextView>(R.id.tv_label).text = customField(field).fieldName
        val group = layout.findViewById<RadioGroup>(R.id.radio_group)
        val options = field.options.orEmpty()
        // The buttons are the group's only children, in list order, as the listener requires.
        options.forEach { group.addView(RadioButton(requireContext()).apply { id = View.generateViewId(); text = it }) }
        // The listener is attached before the starting option is checked below. If it were
        // attached after, that option would show as ticked but never be stored.
        group.setOnCheckedChangeListener(SecondOptionRadioListener(options) { field.radioSelectedValue = it.toString() })
        // The starting option (the store's default) is ticked, and so stored.
        options.indexOf(customField(field).fieldText).takeIf { it >= 0 }?.let { group.check(group.getChildAt(it).id) }
    }

    private fun addCheckboxField(field: CustomCheckoutField, isBilling: Boolean) {
        val checkBox = inflateFieldLayout(R.layout.layout_custom_field_checkbox, isBilling)
            .findViewById<CheckBox>(R.id.checkbox)
        checkBox.text = customField(field).fieldName
        // No starting state is read, so checkboxSelectedValue is set only by the first toggle.
        checkBox.setOnCheckedChangeListener(CheckedChangeListener(0) { field.checkboxSelectedValue = it.toString() })
    }

    private fun inflateFieldLayout(layoutRes: Int, isBilling: Boolean): View {
        val container = if (isBilling) binding.llContainerBilling else binding.llContainerShipping
        // Each row is inflated without attaching and then added, so rows stack in their section in
        // the order they are built.
        return layoutInflater.inflate(layoutRes, container, false).also { container.addView(it) }
    }

    override fun getViewModelClass() = AdditionalFieldViewModel::class.java

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentCheckoutFieldEditorBinding.inflate(inflater, container, false)

    override fun createRepository() = repository

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
