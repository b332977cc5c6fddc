/*
 * A static screen: onViewCreated only connects the title bar, and this fragment makes no request
 * itself.
 */
package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.api.ApiService
import app.databinding.FragmentCheckoutPaymentBinding
import app.repository.coroutines.FieldEditorRepository
import base.BaseFragment
import viewmodel.CheckoutFieldsViewModel

/** The payment step: its title bar and a line saying the order is ready for payment. */
class CheckoutPaymentFragment :
    BaseFragment<CheckoutFieldsViewModel, FragmentCheckoutPaymentBinding, FieldEditorRepository>() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // BackTitleBarListener passes only left-button taps to the fragment's
        // setLeftTitleBarButton. The other title bar events do nothing.
        binding.amsTitleBar.setTitleBarListener(BackTitleBarListener(this))
    }

    override fun getViewModelClass() = CheckoutFieldsViewModel::class.java

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentCheckoutPaymentBinding.inflate(inflater, container, false)

    override fun createRepository() = FieldEditorRepository(remoteDataSource.buildApi(ApiService::class.java))
}
