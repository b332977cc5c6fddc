/*
 * Fills in the address step once the view exists. The cart flag decides both the label and which
 * saved map, shipping or billing, seeds the fields, and CountryStateInputs turns the saved codes
 * into the country and state that are shown.
 */
package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.api.ApiService
import app.data.AppConfig
import app.mal.android.R
import app.repository.coroutines.AddressRepository
import base.BaseFragment
import kotlin.jvm.internal.Ref
import l5.CheckoutAddressBinding
import viewmodel.AddressViewModel

/**
 * The address step of the account options: country and state dropdowns, starting from the saved
 * profile. Opened from the cart ("from_cart_screen") it is the shipping address, otherwise the
 * billing one. Continue opens the state field.
 */
class CheckoutAddressFragment : BaseFragment<AddressViewModel, CheckoutAddressBinding, AddressRepository>() {
    /**
     * One shared object. CountryStateInputs sets it to true while the chosen country has states,
     * and the state field's KeyboardTouchListener is handed the same instance. A plain Boolean
     * copied into each of them would not stay in step.
     */
    private val disableStateFieldKeyboard = Ref.BooleanRef()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments count as not from the cart, so the billing address is used.
        val fromCartScreen = arguments?.getBoolean("from_cart_screen") ?: false
        binding.amsTitleBar.setTitleBarListener(BackTitleBarListener(this))
        // The label and the address map follow the same flag, so the title always matches the
        // address shown.
        binding.tvAddressLabel.setText(if (fromCartScreen) R.string.shipping_details else R.string.billing_details)
        // With no saved profile, address is null; select then returns at once and both fields stay
        // blank.
        val profile = AppConfig.getInstance().getUserProfile(requireContext())
        val address = if (fromCartScreen) profile?.shipping else profile?.billing
        // Building it also fills the country list. An unknown country code leaves both fields
        // blank.
        CountryStateInputs(binding.countryInput, binding.stateInput, disableStateFieldKeyboard)
            .select(address?.get("country"), address?.get("state"))
        binding.countryInput.setOnTouchListener(DropdownTouchListener(2, this))
        binding.stateInput.setOnTouchListener(KeyboardTouchListener(this, disableStateFieldKeyboard))
        binding.btnContinue.setOnClickListener { openFragment(StateFieldFragment()) }
    }

    override fun getViewModelClass() = AddressViewModel::class.java

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        CheckoutAddressBinding.inflate(inflater, container, false)

    override fun createRepository() = AddressRepository(remoteDataSource.buildApi(ApiService::class.java))

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
