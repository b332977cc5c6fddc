package app.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.api.ApiService
import app.mal.android.R
import app.repository.coroutines.FieldEditorRepository
import base.BaseFragment
import l5.AccountOptionsBinding
import session.AppSession
import viewmodel.CheckoutFieldEditorViewModel
import viewmodel.CheckoutFieldsViewModel

/**
 * The account choice before the checkout fields: a logged-out user sees the create-account row,
 * a logged-in one the update-account row, each with its tick (kept in checked). Continue records
 * the choice in the activity's CheckoutFieldEditorViewModel and opens the checkout fields; Address
 * opens the address step.
 */
class AccountOptionsFragment :
    BaseFragment<CheckoutFieldsViewModel, AccountOptionsBinding, FieldEditorRepository>() {
    @JvmField var checked = false
    @JvmField var fromCartScreen = false
    @JvmField val fieldEditorData: Lazy<CheckoutFieldEditorViewModel> = activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fromCartScreen = arguments?.getBoolean("from_cart_screen") ?: false
        binding.amsTitleBar.setTitleBarListener(BackTitleBarListener(this))
        val loggedIn = requireContext().getSharedPreferences(AppSession.PREFERENCES, Context.MODE_PRIVATE)
            .getBoolean("isLoggedIn", false)
        binding.clCreateAccount.visibility = if (loggedIn) View.GONE else View.VISIBLE
        binding.clUpdateAccount.visibility = if (loggedIn) View.VISIBLE else View.GONE
        // The ticks show checked, which outlives the view (after Back to this screen).
        val tick = if (checked) R.drawable.ic_tick else R.drawable.unchecked
        binding.termsCheckbox.setImageResource(tick)
        binding.newsletterCheckbox.setImageResource(tick)
        binding.termsCheckbox.setOnClickListener(TapAnimationClickListener(this, 1))
        binding.newsletterCheckbox.setOnClickListener(StepClickListener(this, 1))
        binding.btnContinue.setOnClickListener(TapAnimationClickListener(this, 0))
        binding.btnAddress.setOnClickListener(StepClickListener(this, 0))
    }

    override fun getViewModelClass() = CheckoutFieldsViewModel::class.java

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        AccountOptionsBinding.inflate(inflater, container, false)

    override fun createRepository() = FieldEditorRepository(remoteDataSource.buildApi(ApiService::class.java))

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
