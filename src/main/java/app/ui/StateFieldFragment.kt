package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.api.ApiService
import app.data.AppConfig
import app.repository.coroutines.ShippingRepository
import base.BaseFragment
import kotlin.jvm.internal.Ref
import l5.StateFieldBinding
import viewmodel.ShippingViewModel

/**
 * The shipping country and state, starting from the saved profile's shipping address: the state
 * field lists the chosen country's states and is typed freely only when the country has none.
 * Continue shows the chosen address ("state, country") in the address dialog.
 */
class StateFieldFragment : BaseFragment<ShippingViewModel, StateFieldBinding, ShippingRepository>() {
    private val disableStateFieldKeyboard = Ref.BooleanRef()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.amsTitleBar.setTitleBarListener(BackTitleBarListener(this))
        val shipping = AppConfig.getInstance().getUserProfile(requireContext())?.shipping
        CountryStateInputs(binding.fieldInput, binding.stateInput, disableStateFieldKeyboard)
            .select(shipping?.get("country"), shipping?.get("state"))
        binding.fieldInput.setOnTouchListener(FieldDropdownTouchListener(1, this))
        binding.stateInput.setOnTouchListener(StateDropdownTouchListener(this, 1, disableStateFieldKeyboard))
        binding.btnContinue.setOnClickListener {
            val address = listOf(binding.stateInput.text, binding.fieldInput.text).filter { it.isNotBlank() }
            AddressDialogFragment().apply { arguments = bundleOf("address" to address.joinToString(", ")) }
                .show(childFragmentManager, "address")
        }
    }

    override fun getViewModelClass() = ShippingViewModel::class.java

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        StateFieldBinding.inflate(inflater, container, false)

    override fun createRepository() = ShippingRepository(remoteDataSource.buildApi(ApiService::class.java))

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
