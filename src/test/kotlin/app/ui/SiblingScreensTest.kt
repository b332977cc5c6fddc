package app.ui

import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.CheckBox
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.mal.android.R
import app.mal.android.network.models.checkoutFields.CustomCheckoutField
import app.mal.android.ui.activities.HomeActivity
import base.BaseFragment
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowAlertDialog
import support.Backend
import support.allViews
import support.idleUntil
import viewmodel.CheckoutFieldEditorViewModel

/**
 * The sibling checkout screens, opened in HomeActivity as the code opens them, driven as a user
 * would.
 */
@RunWith(RobolectricTestRunner::class)
class SiblingScreensTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    private fun <F : BaseFragment<*, *, *>> open(fragment: F): Pair<HomeActivity, F> {
        Backend.pointApp()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        idleUntil { activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) != null }
        activity.addFragment(fragment, true)
        idleUntil { fragment.isResumed }
        return activity to fragment
    }

    private fun shown(activity: HomeActivity): Fragment? = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)

    private fun touch(view: View) = view.dispatchTouchEvent(
        MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1f, 1f, 0)
    )

    /** Picks the item at position from a dropdown's open list. */
    private fun pick(input: AutoCompleteTextView, position: Int) {
        idleUntil { input.isPopupShowing }
        input.listSelection = position
        input.performCompletion()
    }

    @Test
    fun accountTicksFlipAndContinueOpensTheFieldsWithTheFlags() {
        val (activity, options) = open(AccountOptionsFragment())
        val binding = options.binding
        binding.termsCheckbox.performClick()
        assertTrue(options.checked)
        binding.termsCheckbox.performClick()
        binding.termsCheckbox.performClick()
        binding.btnContinue.performClick()
        idleUntil { shown(activity) is CheckoutFieldFragment }
        val shared = ViewModelProvider(activity).get(CheckoutFieldEditorViewModel::class.java)
        assertEquals(true, shared.createAccountChecked.value)
        assertEquals(false, shared.updateAccountChecked.value)
    }

    @Test
    fun theAddressActionOpensTheAddressScreenWithTheFlag() {
        val (activity, options) = open(AccountOptionsFragment().apply {
            arguments = Bundle().apply { putBoolean("from_cart_screen", true) }
        })
        options.binding.newsletterCheckbox.performClick()
        assertTrue(options.checked)
        options.binding.btnAddress.performClick()
        idleUntil { shown(activity) is CheckoutAddressFragment }
        assertEquals(true, shown(activity)!!.requireArguments().getBoolean("from_cart_screen"))
    }

    @Test
    fun theFieldScreenKeepsEachKindOfInput() {
        val (_, screen) = open(CheckoutFieldFragment())
        idleUntil { screen.binding.progressBar.visibility == View.GONE }
        val root = screen.requireView()
        val fields = screen.binding.llContainerBilling
        val first = allViews(fields).filterIsInstance<TextInputLayout>().first { it.hint == "First name *" }.editText as TextInputEditText
        first.requestFocus()
        first.setText("Ann")
        val select = allViews(fields).filterIsInstance<AutoCompleteTextView>().first { it.hint == "Delivery time" }
        touch(select)
        assertTrue(select.isPopupShowing)
        pick(select, 2)
        root.findViewById<RadioGroup>(R.id.radio_group).let { it.check(it.getChildAt(2).id) }
        root.findViewById<CheckBox>(R.id.checkbox).performClick()
        allViews(fields).filterIsInstance<TextInputLayout>().first { it.hint == "Interests" }.editText!!.performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        val rows = dialog.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_options)
        idleUntil { rows.childCount == 3 }
        (rows.getChildAt(1) as CheckBox).isChecked = true
        dialog.findViewById<View>(R.id.btn_done).performClick()

        val kept = { type: String -> screenField(screen, type) }
        assertEquals("Ann", kept("text").textValue)
        assertEquals("Evening", kept("select").selectValue)
        assertEquals("Box", kept("radio").radioSelectedValue)
        assertEquals("true", kept("checkbox").checkboxSelectedValue)
        assertEquals("Kitchen", kept("multiselect").multiSelectedValue)
    }

    private fun screenField(screen: CheckoutFieldFragment, type: String): CustomCheckoutField {
        val data = CheckoutFieldFragment::class.java.getDeclaredField("checkoutFields").apply { isAccessible = true }
            .get(screen) as app.mal.android.network.models.checkoutFields.CheckoutFieldData
        return data.checkout_billing_fields!!.first { it.type == type }
    }

    @Test
    fun theAddressAndStateDropdownsOpenWithTheirLists() {
        val (_, address) = open(CheckoutAddressFragment())
        touch(address.binding.countryInput)
        assertTrue(address.binding.countryInput.isPopupShowing)
        assertEquals(4, address.binding.countryInput.adapter.count)
        pick(address.binding.countryInput, 1)
        assertTrue(touch(address.binding.stateInput))
        assertEquals(3, address.binding.stateInput.adapter.count)

        val (_, state) = open(StateFieldFragment())
        touch(state.binding.fieldInput)
        assertTrue(state.binding.fieldInput.isPopupShowing)
        pick(state.binding.fieldInput, 3)
        touch(state.binding.stateInput)
        assertEquals(0, state.binding.stateInput.adapter.count)
    }

    @Test
    fun theAddressDialogCloses() {
        Backend.pointApp()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val dialogFragment = AddressDialogFragment()
        dialogFragment.show(activity.supportFragmentManager, "address")
        idleUntil { dialogFragment.dialog?.isShowing == true }
        (dialogFragment.dialog as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { dialogFragment.dialog?.isShowing == false }
    }
}
