/*
 * Builds the checkout address form. It reads the stored store defaults and settings, decides which
 * create-account or update-profile row and which shipping controls to show, then asks the view
 * model for the checkout field list and inflates one view per field into the billing or shipping
 * container. Each field builder gets a callback that writes the user's entry back into the
 * matching field object, so checkoutFields carries the form's values. Country and state fields are
 * linked through viewModel.selectedCountry, viewModel.countryStates and the viewModel.states live
 * data, with autoFillState deciding whether a state-list update refills the profile's state or
 * clears it. The button stores shippingDisabled and accountUpdated in AppConfig before navigating
 * to payment.
 */
package app.ui

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.CheckBox
import android.widget.DatePicker
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.mal.android.R
import app.mal.android.network.models.checkoutFields.CheckoutFieldData
import app.mal.android.network.models.checkoutFields.CustomCheckoutField
import app.mal.android.network.models.checkoutFields.MultipleOptionData
import app.mal.android.network.models.countries.State
import app.mal.android.network.models.defaultData.DefaultData
import app.mal.android.network.models.settings.SettingsData
import base.BaseFragment
import base.BaseRepository
import androidx.core.content.ContextCompat
import app.api.ApiService
import app.data.AppConfig
import result.CheckoutResult
import app.databinding.FragmentCheckoutFieldEditorBinding
import app.listener.TitleBarListener
import app.repository.coroutines.FieldEditorRepository
import app.util.BitHelper
import viewmodel.CheckoutFieldEditorViewModel
import viewmodel.CheckoutFieldsViewModel
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import java.util.Calendar

/**
 * binding, viewModel and remoteDataSource are not declared here, so they are inherited from
 * BaseFragment. inflateBinding, getViewModelClass and createRepository at the end are the hooks
 * that configure them.
 */
class CheckoutFieldEditorFragment :
    BaseFragment<CheckoutFieldsViewModel, FragmentCheckoutFieldEditorBinding, BaseRepository>() {
    /**
     * Assigned as the first step of onViewCreated. Every later step there reads it, so nothing may
     * use it before that point.
     */
    lateinit var defaultData: DefaultData
    private var settingsData: SettingsData? = null
    /**
     * Set only when the checkout fields load successfully. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var checkoutFields: CheckoutFieldData
    /**
     * activityViewModels gives every fragment of the same activity this one instance, unlike the
     * fragment's own viewModel.
     */
    private val editorViewModel: CheckoutFieldEditorViewModel by activityViewModels()


    /**
     * True when the store setting ships to billing. The ship-to-different-address box is then
     * shown ticked and ignores taps.
     */
    var shipToBilling = false
    /**
     * Turned off when the ship-to setting is neither shipping nor billing, or when reading it
     * fails. The button copies its inverse into AppConfig.shippingDisabled.
     */
    var shippingEnabled = true
    /**
     * Starts true so that state fields prefill the profile's state. The first text change in any
     * country field sets it false for good, and after that every state-list update blanks the
     * state input instead.
     */
    var autoFillState = true
    /**
     * One flag backs both the create-account row and the update-profile row. No branch below makes
     * both rows visible, so the flag always reflects whichever row is showing. It is passed on as
     * accountUpdate when continuing.
     */
    var accountUpdated = false

    /**
     * Runs the whole setup in a fixed order: stored defaults, title bar, button, account rows,
     * shipping controls, then field loading. The account and shipping blocks only set visibility
     * and flags; the field views themselves are added later, when the load result arrives.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        defaultData = AppConfig.getInstance().getDefaultData(requireContext())
        settingsData = AppConfig.getInstance().getSettingsData(requireContext())
        // Only the left title-bar button is handled; the other callbacks do nothing.
        binding.amsTitleBar.setTitleBarListener(object : TitleBarListener {
            override fun onBackClick() {
            }

            override fun onTitleClick() {
            }

            override fun onRightButtonClick(b: AMSTitleBar.RightButton) {
            }

            override fun onLeftButtonClick(b: AMSTitleBar.LeftButton) {
                setLeftTitleBarButton(b, this@CheckoutFieldEditorFragment)
            }

            override fun onSearchTextChanged(s: String) {

            }
        })
        binding.amsButton.apply {
            setText(getString(R.string.continue_))
            setOnClickListener {
                // This is written before the progress check, so a tap while fields are still
                // loading updates the flag but does not navigate.
                AppConfig.getInstance().shippingDisabled = !shippingEnabled
                // A visible progress bar means the field list has not arrived yet, so the tap is
                // dropped.
                if (binding.progressBar.visibility == View.VISIBLE) return@setOnClickListener
                // accountUpdated reaches the payment step through AppConfig rather than through
                // navigation arguments.
                AppConfig.getInstance()
                    .setAdditionalCheckoutData(
                        accountUpdate = accountUpdated
                    )
                findNavController().navigate(R.id.action_CheckoutFieldEditorFragment_to_CheckoutPaymentFragment)
            }

        }


        // account_settings entries are matched by id. Only the exact value "yes" enables a
        // feature. An absent id leaves that feature false, a null list leaves all three false, and
        // a repeated id keeps its last value.
        val accountFeatures = defaultData.account_settings
        var enableCheckoutLoginReminder = false
        var enableCheckoutGuestCheckout = false
        var enableCheckoutSignUpAndLogin = false

        accountFeatures?.let {
            it.forEach {
                when (it.id) {
                    "woocommerce_enable_checkout_login_reminder" -> {
                        enableCheckoutLoginReminder = it.value == "yes"
                    }

                    "woocommerce_enable_guest_checkout" -> {
                        enableCheckoutGuestCheckout = it.value == "yes"
                    }

                    "woocommerce_enable_signup_and_login_from_checkout" -> {
                        enableCheckoutSignUpAndLogin = it.value == "yes"
                    }
                }
            }
        }
        // The branches cover all eight combinations of reminder, guest and signup. The toggle is
        // shown only when guest checkout and signup are both on: for example, false, true, true
        // gives shown and unchecked. It is pre-checked only when guest checkout is off and signup
        // is on: for example, true, false, true gives hidden and checked. Every other combination
        // leaves both values false.
        var showCreateAccountToggle = false
        var setCreateAccountToggleChecked = false
        if (enableCheckoutLoginReminder && enableCheckoutGuestCheckout && enableCheckoutSignUpAndLogin) {
            showCreateAccountToggle = true
            setCreateAccountToggleChecked = false

        } else if (enableCheckoutLoginReminder && enableCheckoutGuestCheckout && !enableCheckoutSignUpAndLogin){
            showCreateAccountToggle = false
            setCreateAccountToggleChecked = false

        } else if (!enableCheckoutLoginReminder && enableCheckoutGuestCheckout && enableCheckoutSignUpAndLogin){
            showCreateAccountToggle = true
            setCreateAccountToggleChecked = false

        }  else if (enableCheckoutLoginReminder && !enableCheckoutGuestCheckout && enableCheckoutSignUpAndLogin){
            showCreateAccountToggle = false
            setCreateAccountToggleChecked = true

        }  else if (!enableCheckoutLoginReminder && !enableCheckoutGuestCheckout && enableCheckoutSignUpAndLogin){
            showCreateAccountToggle = false
            setCreateAccountToggleChecked = true

        }

        else if (!enableCheckoutLoginReminder && !enableCheckoutGuestCheckout && !enableCheckoutSignUpAndLogin){
            showCreateAccountToggle = false
            setCreateAccountToggleChecked = false

        }
        else if (!enableCheckoutLoginReminder && enableCheckoutGuestCheckout && !enableCheckoutSignUpAndLogin){
            showCreateAccountToggle = false
            setCreateAccountToggleChecked = false

        } else if (enableCheckoutLoginReminder && !enableCheckoutGuestCheckout && !enableCheckoutSignUpAndLogin){
            showCreateAccountToggle = false
            setCreateAccountToggleChecked = false

        }

        // Only a logged-out user can start with create-account pre-checked. Because editorViewModel is
        // activity-scoped, the flag outlives this fragment and stays readable after navigating on
        // to payment.
        editorViewModel.createAccountChecked.value = !requireContext().getSharedPreferences(
        "CMS_SHARED_PREFERENCES",
        Context.MODE_PRIVATE).getBoolean("isLoggedIn", false) && setCreateAccountToggleChecked
        // The chain ends in !!, so a missing theme, app_settings, checkout_settings or toggle
        // value throws NullPointerException here. Otherwise the result is BitHelper.isBitSet
        // called with 1 and the stored toggle value.
        val isShowUpdateProfileOnCheckout =
            defaultData.theme?.app_settings?.checkout_settings?.show_update_profile_toogle_on_checkout?.let {
                BitHelper.isBitSet(
                    1,
                    it
                )
            }!!

        // Outcomes are as follows. With the toggle shown, a guest gets the create row, ticked
        // according to setCreateAccountToggleChecked, while a logged-in user gets the update row
        // only if update-profile is enabled. With update-profile alone, a logged-in user gets the
        // update row already ticked and a guest gets neither row. With neither enabled, both rows
        // are hidden and accountUpdated is left untouched.
        if (showCreateAccountToggle or isShowUpdateProfileOnCheckout) {
            if (showCreateAccountToggle) {
                // Logged-in users never see the create row. Both rows are hidden first, and the
                // update row is shown again, already ticked with accountUpdated true, only when
                // update-profile is enabled.
                if (requireContext().getSharedPreferences(
                    "CMS_SHARED_PREFERENCES",
                    Context.MODE_PRIVATE).getBoolean("isLoggedIn", false)){
                    binding.clCreateAccount.visibility = View.GONE
                    binding.clUpdateAccount.visibility = View.GONE
                    accountUpdated = false
                    if (isShowUpdateProfileOnCheckout){
                        binding.clUpdateAccount.visibility = View.VISIBLE
                        accountUpdated = true
                        binding.ivUpdateAccount.setImageDrawable(
                            ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.ic_tick
                            )
                        )
                    }

                }else{
                // On the guest path, both the tick drawable and accountUpdated start from
                // setCreateAccountToggleChecked, so the image and the flag agree before any tap.
                binding.clCreateAccount.visibility = View.VISIBLE
                binding.clUpdateAccount.visibility = View.GONE
                if (setCreateAccountToggleChecked) {
                    binding.ivCreateAccount.setImageDrawable(
                        ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.ic_tick
                        )
                    )
                    accountUpdated = true
                }
                else {
                    accountUpdated = false
                    binding.ivCreateAccount.setImageDrawable(
                        ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.unchecked
                        )
                    )

                }
            } }
            else{
                if (requireContext().getSharedPreferences(
                        "CMS_SHARED_PREFERENCES",
                        Context.MODE_PRIVATE).getBoolean("isLoggedIn", false)){
                    binding.clCreateAccount.visibility = View.GONE
                    binding.clUpdateAccount.visibility = View.VISIBLE
                    accountUpdated = true
                    binding.ivUpdateAccount.setImageDrawable(
                        ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.ic_tick
                        )
                    )
                }else{
                    binding.clCreateAccount.visibility = View.GONE
                    binding.clUpdateAccount.visibility = View.GONE
                    accountUpdated = false
                }
            }
        }
        else{
            binding.clCreateAccount.visibility = View.GONE
            binding.clUpdateAccount.visibility = View.GONE
        }
        // The drawable is chosen from the flag before the flag flips. A tap on a ticked box
        // therefore shows the unchecked image and leaves accountUpdated false.
        binding.ivCreateAccount.setOnClickListener {
            if (accountUpdated){
                binding.ivCreateAccount.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.unchecked
                    )
                )
            }else{
                binding.ivCreateAccount.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_tick
                    )
                )
            }
            accountUpdated = !accountUpdated
        }

        // This row shares accountUpdated with the create row. That works because the two rows are
        // never visible at the same time.
        binding.ivUpdateAccount.setOnClickListener {
            if (accountUpdated){
                binding.ivUpdateAccount.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.unchecked
                    )
                )
            }else{
                binding.ivUpdateAccount.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_tick
                    )
                )
            }
            accountUpdated = !accountUpdated
        }

        (settingsData)?.let {
            // Only the first settings entry with this id is used. Without one, the shipping
            // controls keep their layout defaults and shippingEnabled stays true.
            val woocommerceShipToDestination =
                it.filter { it.id == "woocommerce_ship_to_destination" }
            if (woocommerceShipToDestination.isNotEmpty()) {
                try {
                    val shipToDestination = woocommerceShipToDestination.first().value.toString()
                    // Matching ignores case. "shipping" hides the container and leaves the box
                    // unticked and tappable. "billing" shows the container ticked and locks it
                    // through shipToBilling. Any other value disables shipping and hides the
                    // label, the container and the box row.
                    if (shipToDestination.equals("shipping", ignoreCase = true)) {
                        shipToBilling = false
                        binding.llContainerShipping.visibility = View.GONE
                        binding.ivShipDiffAddress.setImageDrawable(
                            ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.unchecked
                            )
                        )

                    } else if (shipToDestination.equals(
                            "billing",
                            ignoreCase = true
                        )
                    ) {
                        shipToBilling = true
                        binding.llContainerShipping.visibility = View.VISIBLE
                        binding.ivShipDiffAddress.setImageDrawable(
                            ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.ic_tick
                            )
                        )

                    } else {
                        AppConfig.getInstance().shippingDisabled = true
                        shippingEnabled = false
                        binding.tvShippingLabel.visibility = View.GONE
                        binding.llContainerShipping.visibility = View.GONE
                        binding.clShipDiffAddress.visibility = View.GONE
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    AppConfig.getInstance().shippingDisabled = true
                    shippingEnabled = false
                    binding.tvShippingLabel.visibility = View.GONE
                    binding.llContainerShipping.visibility = View.GONE
                    binding.clCreateAccount.visibility = View.GONE
                    binding.clUpdateAccount.visibility = View.GONE
                }
            }
        }
        // The container's own visibility holds the toggle state. The tick image is set together
        // with it so the two stay in step.
        binding.ivShipDiffAddress.setOnClickListener {
            // While the store ships to billing, taps are ignored and the container stays visible.
            if (shipToBilling)
                return@setOnClickListener
            if (binding.llContainerShipping.visibility == View.VISIBLE) {
                binding.llContainerShipping.visibility = View.GONE
                binding.ivShipDiffAddress.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.unchecked
                    )
                )
            } else {
                binding.llContainerShipping.visibility = View.VISIBLE
                binding.ivShipDiffAddress.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_tick
                    )
                )
            }
        }
        // The progress bar stays up until a result arrives, which also keeps the button from
        // navigating. The endpoint URL is read with !!, so a missing api_version_info or endpoint
        // entry throws before any request is made.
        binding.progressBar.visibility = View.VISIBLE
        viewModel.loadCheckoutFields(defaultData.api_version_info?.api_ams_wc_get_checkout_fields?.apiUrl!!)
        // Only a CheckoutSuccess builds views. Any other result just hides the progress bar and
        // leaves both containers as they were.
        viewModel.checkoutResult.observe(viewLifecycleOwner) {
            if (it is CheckoutResult.CheckoutSuccess) {
                binding.progressBar.visibility = View.GONE
                // The fields are saved before their views are built. The callbacks below then
                // write user input into the field objects held in checkoutFields.
                AppConfig.getInstance()
                    .saveCheckoutFields(requireContext(), it.data)
                checkoutFields = it.data
                // Billing Fields
                checkoutFields.checkout_billing_fields?.forEach { field ->
                    when (field.type) {
                        "textarea" -> {
                            // Views are appended in list order, so the form follows the order of
                            // the field list. A type not named in this when adds nothing. Each
                            // lambda fills a different property of the same field object: a text
                            // field fills textValue and a password field fills passwordValue, even
                            // though both use addTextField.
                            addTextAreaField(field, true) { value ->
                                field.textAreaValue = value
                            }
                        }

                        "select" -> {
                            addSelectField(field, true) { value ->
                                field.selectValue = value
                            }
                        }

                        "date" -> {
                            addDateField(field, true) { date ->
                                field.dateValue = date
                            }
                        }

                        "multiselect" -> {
                            addMultiselectField(field, true) { values ->
                                field.multiSelectedValue = values
                            }
                        }

                        "text" -> addTextField(field, true) { value ->
                            field.textValue = value
                        }

                        "password" -> {
                            // Password fields reuse the text builder. Masking depends on the type
                            // reported by getCustomField, not on this branch.
                            addTextField(field, true) { password ->
                                field.passwordValue = password
                            }
                        }

                        "radio" -> {
                            addRadioField(field, true) { value ->
                                field.radioSelectedValue = value
                            }
                        }

                        "checkbox" -> {
                            addCheckboxField(field, true) { value ->
                                field.checkboxSelectedValue = value
                            }
                        }

                        "heading" -> addHeadingField(field, true)
                        "country" -> {
                            addCountryField(field, true) { value ->
                                field.selectedCountry = value
                            }
                        }

                        "state" -> {
                            addStateField(field, true) { value ->
                                field.selectedState = value
                            }
                        }
                    }
                }

                // Shipping Fields
                checkoutFields.checkout_shipping_fields?.forEach { field ->
                    when (field.type) {
                        "text" -> {
                            // Shipping mirrors billing with isBilling false, so these views land
                            // in the shipping container.
                            addTextField(field, false) { value ->
                                field.textValue = value
                            }
                        }

                        "textarea" -> {
                            addTextAreaField(field, false) { value ->
                                field.textAreaValue = value
                            }
                        }

                        "select" -> {
                            addSelectField(field, false) { value ->
                                field.selectValue = value
                            }
                        }

                        "date" -> {
                            addDateField(field, false) { date ->
                                field.dateValue = date
                            }
                        }

                        "password" -> addTextField(field, false) { password ->
                            field.passwordValue = password
                        }


                        "multiselect" -> {
                            addMultiselectField(field, false) { values ->
                                field.multiSelectedValue = values
                            }
                        }

                        "radio" -> {
                            addRadioField(field, false) { value ->
                                field.radioSelectedValue = value
                            }
                        }

                        "checkbox" -> {
                            addCheckboxField(field, false) { value ->
                                field.checkboxSelectedValue = value
                            }
                        }

                        "heading" -> addHeadingField(field, false)
                        "country" -> {
                            addCountryField(field, false) { value ->
                                field.selectedCountry = value
                            }
                        }

                        "state" -> {
                            addStateField(field, false) { value ->
                                field.selectedState = value
                            }
                        }
                    }
                }

                // Only a null list hides a section. An empty list keeps the label and leaves an
                // empty container.
                if (checkoutFields.checkout_billing_fields == null) {
                    binding.llContainerBilling.visibility = View.GONE
                    binding.tvBillingLabel.visibility = View.GONE
                }
                if (checkoutFields.checkout_shipping_fields == null) {
                    binding.llContainerShipping.visibility = View.GONE
                    binding.tvShippingLabel.visibility = View.GONE
                }

            } else {
                // On failure checkoutFields stays unset, so nothing may read it after this path.
                binding.progressBar.visibility = View.GONE
            }
        }

    }


    /**
     * Opens a date dialog that starts on today's date. The picked date is handed to block as text
     * in format 1, day/month/year.
     */
    fun showDatePicker(block: (String) -> Unit) {
        // Get the current date
        val calendar = Calendar.getInstance()

        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH)

        // Worked example: picking day 5 in the picker's month 2 passes "5/3/" followed by the
        // year, with no zero padding.
        val datePickerDialog = DatePickerDialog(
            requireContext(),
            DateSelectListener(1) {
                block(it)
            },

            year,
            month,
            dayOfMonth
        )

        // Show the DatePickerDialog
        datePickerDialog.show()
    }

    /**
     * Turns the picker's numbers into text according to format: 0 gives month-day-year, 1 gives
     * day/month/year, and 2 gives day-month-year. Any other format passes an empty string to
     * block. No part is zero-padded.
     */
    class DateSelectListener(
        val format: Int, private val block: (String) -> Unit
    ) : DatePickerDialog.OnDateSetListener {
        override fun onDateSet(
            view: DatePicker,
            year: Int,
            monthOfYear: Int, dayOfMonth: Int
        ) {
            // The picker counts months from 0, so January is written as 1.
            val month = monthOfYear + 1
            val dateStr = when (format) {
                0 -> {
                    "$month-$dayOfMonth-$year"
                }

                1 -> {
                    "$dayOfMonth/$month/$year"
                }

                2 -> {
                    "$dayOfMonth-$month-$year"
                }

                else -> ""
            }
            // Runs once per confirmed pick; cancelling the dialog never reaches this.
            block(dateStr)
        }
    }


    /**
     * Builds a one-line text input. A prefilled value is pushed to block directly, because the
     * watcher is attached after setText and does not see it. After that, every edit sends the
     * whole current text, so clearing the input sends an empty string.
     */
    private fun addTextField(
        field: CustomCheckoutField,
        isBilling: Boolean,
        block: (String) -> Unit
    ) {
        val layout = inflateFieldLayout(R.layout.layout_custom_field_textview, isBilling)
        val label = layout.findViewById<TextInputLayout>(R.id.til_label)
        val input = layout.findViewById<TextInputEditText>(R.id.et_value)
        val c: CustomCheckoutField.CustomField

        // Logged-in users get their saved billing and shipping values prefilled
        if (requireContext().getSharedPreferences(
                "CMS_SHARED_PREFERENCES",
                Context.MODE_PRIVATE
            ).getBoolean("isLoggedIn", false)
        ) {
            val userProfile = AppConfig.getInstance().getUserProfile(requireContext())
            // Logged-in users get the profile's billing and shipping passed to getCustomField. The
            // other builders, apart from country and state, never pass them.
            c = field.getCustomField(requireContext(), userProfile?.billing, userProfile?.shipping)
        } else {
            c = field.getCustomField(requireContext())
        }
        label.hint = c.fieldName
        // An empty fieldText leaves the input blank and block uncalled, so the field's value stays
        // as it was loaded.
        if (c.fieldText.isNotEmpty()) {
            input.setText(c.fieldText)
            block.invoke(c.fieldText)
        }

        // "number" opens the phone keypad. Any unrecognised type, plain text included, gets
        // multi-line text input.
        when (c.fieldType) {
            "email" -> {
                input.inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            }

            "number" -> {
                input.inputType = InputType.TYPE_CLASS_PHONE
            }

            "password" -> {
                input.inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD
                input.transformationMethod = PasswordTransformationMethod()
            }

            else -> input.inputType =
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
        }

        // Observe text changes
        input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    block(s.toString())
                }
            }
        })
    }

    /**
     * Builds a multi-line input with no prefill. The label comes from getCustomField's name and
     * the hint from the raw field placeholder. block runs only after the user edits, so an
     * untouched text area keeps its loaded textAreaValue.
     */
    private fun addTextAreaField(
        field: CustomCheckoutField,
        isBilling: Boolean,
        block: (String) -> Unit
    ) {
        val layout = inflateFieldLayout(R.layout.layout_custom_field_textarea, isBilling)
        val label = layout.findViewById<TextView>(R.id.tv_label)
        val input = layout.findViewById<EditText>(R.id.et_value)

        val c = field.getCustomField(requireContext())
        label.text = c.fieldName
        input.hint = field.placeholder

        // Observe text changes
        input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    block.invoke(s.toString())
                }
            }
        })
    }

    @SuppressLint("SetTextI18n", "ClickableViewAccessibility")
    private fun addDateField(
        field: CustomCheckoutField,
        isBilling: Boolean,
        block: (String) -> Unit
    ) {
        // TYPE_NULL keeps the soft keyboard from opening, so the picker is the only way to set a
        // value. There is no text watcher; each pick writes both the visible text and block.
        val layout = inflateFieldLayout(R.layout.layout_custom_field_dateview, isBilling)
        val label = layout.findViewById<TextInputLayout>(R.id.til_label)
        val input = layout.findViewById<TextInputEditText>(R.id.et_value)

        val c =  field.getCustomField(requireContext())
        label.hint = c.fieldName
        input.inputType = InputType.TYPE_NULL

        // Open the date picker on click or when focused
        input.setOnClickListener {
            showDatePicker {
                input.setText(it)
                block.invoke(it)
            }
        }

        // Focus arriving by any route, such as moving on from the previous field, also opens the
        // picker.
        input.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                showDatePicker {
                    input.setText(it)
                    block.invoke(it)
                }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun addSelectField(
        field: CustomCheckoutField,
        isBilling: Boolean,
        block: (String) -> Unit
    ) {
        // Builds a dropdown over field.options; null options give an empty list. Each pick sends
        // the chosen item's text to block.
        val layout = inflateFieldLayout(R.layout.layout_custom_field_dropdown, isBilling)
        val input = layout.findViewById<AutoCompleteTextView>(R.id.tv_value)

        val c = field.getCustomField(requireContext())
        input.hint = c.fieldName
        // Adapter for dropdown
        val adapter = ArrayAdapter(requireContext(), R.layout.layout_item_dropdown, field.options ?: arrayListOf())
        input.onItemClickListener = app.ui.SelectionItemListener {
            block.invoke(it as String)}
        input.setAdapter(adapter)
        adapter.notifyDataSetChanged()
        // Consumes every touch, so the field never takes keyboard input. Its value only changes
        // through a dropdown pick.
        input.setOnTouchListener(DropdownTouchListener(0, input))

    }

    /**
     * Reports the tapped item through its toString. With a null parent, Kotlin's null-safe
     * toString yields the text "null".
     */
    class SelectionItemListener(private val block: (String) -> Unit): AdapterView.OnItemClickListener {
        override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            block.invoke(parent?.adapter?.getItem(position).toString())
        }

    }


    @SuppressLint("ClickableViewAccessibility")
    private fun addMultiselectField(
        field: CustomCheckoutField,
        isBilling: Boolean,
        block: (String) -> Unit
    ) {
        // Builds a multi-select input that starts with no option marked.
        val layout = inflateFieldLayout(R.layout.layout_custom_field_multiselect, isBilling)
        val label = layout.findViewById<TextInputLayout>(R.id.til_label)
        val input = layout.findViewById<EditText>(R.id.et_value)

        val c = field.getCustomField(requireContext())
        label.hint = c.fieldName
        // The cast expects field.options to be an ArrayList at runtime and throws
        // ClassCastException otherwise.
        val options = if (field.options!=null)field.options as ArrayList<String> else arrayListOf()
        val optionData: ArrayList<MultipleOptionData> = arrayListOf()
        // Each option is wrapped with false before the list, this fragment and block are handed to
        // MultiSelectClickListener.
        options.forEach { optionData.add(MultipleOptionData(it, false)) }
        input.setOnClickListener(
            MultiSelectClickListener(
                input, optionData, this, {
                block.invoke(it as String)
            }, 1)
        )
    }

    // Adding Radio Button Field
    @SuppressLint("ClickableViewAccessibility")
    private fun addRadioField(
        field: CustomCheckoutField,
        isBilling: Boolean,
        block: (String) -> Unit
    ) {
        // Builds a radio group with one button per option.
        val layout = inflateFieldLayout(R.layout.layout_custom_field_radio, isBilling)
        val label = layout.findViewById<TextView>(R.id.tv_label)
        val radioGroup = layout.findViewById<RadioGroup>(R.id.radio_group)

        val c = field.getCustomField(requireContext())
        label.text = c.fieldName
        field.options?.forEach { param ->
            val radioButton = RadioButton(requireContext()).apply {
                // Each button gets a generated id so the RadioGroup can track which one is
                // checked. The button's text is the option itself, shown at 13sp and laid out
                // right to left.
                id = View.generateViewId()
                layoutParams = RadioGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                text = param
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
                layoutDirection = View.LAYOUT_DIRECTION_RTL
            }
            radioGroup.addView(radioButton)
        }

        // With null options there are no buttons and no listener, so block is never called.
        field.options?.let {
            radioGroup.setOnCheckedChangeListener(RadioCheckedListener(it) { param ->
                block.invoke(param as String)
            })

        }
    }

     /**
      * The checkbox label comes from getCustomField's name. Checked changes go through
      * CheckedChangeListener, built with 1, and on to block.
      */
     fun addCheckboxField(
        field: CustomCheckoutField,
        isBilling: Boolean,
        block: (String) -> Unit
    ) {
        val layout = inflateFieldLayout(R.layout.layout_custom_field_checkbox, isBilling)
        val checkBox = layout.findViewById<CheckBox>(R.id.checkbox)

        val c = field.getCustomField(requireContext())
        checkBox.text = c.fieldName
        checkBox.setOnCheckedChangeListener ( CheckedChangeListener(1) { param ->
            block(param as String)
        })
    }

    @SuppressLint("ClickableViewAccessibility")
    fun addCountryField(
        field: CustomCheckoutField,
        isBilling: Boolean,
        block: (String) -> Unit
    ) {
        // Builds the country dropdown, which lists getCountries. Unlike addTextField, it reads the
        // profile whether or not the user is logged in.
        val layout = inflateFieldLayout(R.layout.layout_custom_field_country, isBilling)
        val til_country = layout.findViewById<TextInputLayout>(R.id.til_country)
        val input = layout.findViewById<AutoCompleteTextView>(R.id.tv_country)
        val userProfile = AppConfig.getInstance().getUserProfile(requireContext())
        val customField = field.getCustomField(requireContext(), userProfile?.billing, userProfile?.shipping)
        til_country.hint = customField.fieldName
        var countries = AppConfig.getInstance().getCountries(requireContext())
        // A prefilled code is matched, ignoring case, against getAllCountries, and the match is
        // shown by name. Because the watcher is not attached yet, block, selectedCountry and the
        // state list are updated directly here, and autoFillState stays true. A code with no match
        // leaves the field empty.
        if (customField.fieldText.isNotEmpty()) {
            val country =
                AppConfig.getInstance().getAllCountries(requireContext())
                    .filter { it.code.equals(customField.fieldText, true) }
            if (country.isNotEmpty()) {
                val selectedCountry = country.first()
                input.setText(selectedCountry.name)
                block.invoke(selectedCountry.name)
                viewModel.selectedCountry =
                    Pair(countries, selectedCountry.name)
                // viewModel.states is set only when the list is non-null. If the state field is
                // built later, it still receives this value, because LiveData hands its current
                // value to a new observer.
                val states = viewModel.countryStates.states as ArrayList<State>?
                if (states != null) {
                    viewModel.states.value = states
                }
            }
        }
        val countryNames = countries.map { it.name }

        // Adapter for dropdown
        val adapter =
            ArrayAdapter(requireContext(), R.layout.layout_item_dropdown, countryNames)
        input.setAdapter(adapter)
        adapter.notifyDataSetChanged()
        input.setOnTouchListener(DropdownTouchListener(1, input))

        // Observe text changes
        input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Any change, typed or picked, turns autoFillState off for good. When countryStates
            // then gives a non-null list, that list is published, so every state field observing
            // viewModel.states, billing and shipping alike, is cleared. Finally block receives the
            // country text.
            override fun afterTextChanged(s: Editable?) {
                autoFillState = false
                viewModel.selectedCountry = Pair(countries, s.toString())
                val states = viewModel.countryStates.states as ArrayList<State>?
                if (states != null) {
                    viewModel.states.value = states
                }
                block.invoke(s.toString())
            }
        })
    }

    @SuppressLint("ClickableViewAccessibility")
    fun addStateField(
        field: CustomCheckoutField,
        isBilling: Boolean,
        block: (String) -> Unit
    ) {
        // Reuses the country layout for the state dropdown. The initial list is whatever
        // viewModel.countryStates holds at build time; null gives an empty list.
        val layout = inflateFieldLayout(R.layout.layout_custom_field_country, isBilling)
        val til_country = layout.findViewById<TextInputLayout>(R.id.til_country)
        val input = layout.findViewById<AutoCompleteTextView>(R.id.tv_country)

        val userProfile = AppConfig.getInstance().getUserProfile(requireContext())
        val customField = field.getCustomField(requireContext(), userProfile?.billing, userProfile?.shipping)
        til_country.hint = customField.fieldName
        val states = viewModel.countryStates.states as ArrayList<State>?

        val stateNames = states?.map { it.name } ?: arrayListOf()

        // Adapter for dropdown
        val adapter = ArrayAdapter(requireContext(), R.layout.layout_item_dropdown, stateNames)
        input.setAdapter(adapter)
        adapter.notifyDataSetChanged()
        // Runs for each new states value, and once on observe if a value is already set. While
        // autoFillState is true, it looks up the profile's code in the list captured at build
        // time, not the emitted one. Once autoFillState is false, it blanks the input, and the
        // watcher then sends an empty string to block. In both cases the dropdown is rebuilt from
        // the emitted list, with null giving an empty list.
        viewModel.states.observe(viewLifecycleOwner) {
            if (autoFillState) {
                states?.let {
                    val state = it.filter { item -> item.code.equals(customField.fieldText, true) }
                    if (state.isNotEmpty()) {
                        input.setText(state.first().name)
                        block.invoke(state.first().name)
                    }
                }
            } else {
                input.setText("")
            }
            val stateNames = it?.map { state -> state.name } ?: arrayListOf()

            // Adapter for dropdown
            val adapter = ArrayAdapter(requireContext(), R.layout.layout_item_dropdown, stateNames)
            input.setAdapter(adapter)
            adapter.notifyDataSetChanged()
        }

        // Observe text changes
        input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Every change is forwarded, including the blanking above, so selectedState follows
            // the visible text.
            override fun afterTextChanged(s: Editable?) {
                block.invoke(s.toString())
            }
        })

        // A country without states leaves the state to be typed.
        input.setOnTouchListener(StateDropdownTouchListener(input, 0, this))
    }

    /**
     * Headings only show text and take no callback, so they write nothing back to their field.
     */
    private fun addHeadingField(field: CustomCheckoutField, isBilling: Boolean) {
        val layout = inflateFieldLayout(R.layout.layout_custom_field_heading, isBilling)
        val text = layout.findViewById<TextView>(R.id.tv_heading)

        val c = field.getCustomField(requireContext())
        text.text = c.fieldName
    }

    /**
     * Inflating against the container gives the correct layout params. Passing false and then
     * calling addView explicitly appends the view, so the on-screen order equals the call order.
     */
    private fun inflateFieldLayout(layoutRes: Int, isBilling: Boolean): View {
        // Inflate the layout into the billing or shipping container and return the view
        val view = layoutInflater.inflate(
            layoutRes,
            if (isBilling) binding.llContainerBilling else binding.llContainerShipping,
            false
        )
        (if (isBilling) binding.llContainerBilling else binding.llContainerShipping).addView(view)
        return view
    }

    override fun inflateBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ) = FragmentCheckoutFieldEditorBinding.inflate(inflater, container, false)

    override fun getViewModelClass(): Class<CheckoutFieldsViewModel> {
        return CheckoutFieldsViewModel::class.java
    }

    /**
     * The repository is built around the ApiService client that remoteDataSource creates.
     */
    override fun createRepository() =
        FieldEditorRepository(remoteDataSource.buildApi(ApiService::class.java))

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
