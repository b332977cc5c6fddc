/*
 * Starts HomeActivity with the from_cart_screen extra and moves through the checkout screens only
 * by pressing their buttons. fromCart returns the activity and its first screen,
 * AccountOptionsFragment. next waits until the nav host shows a resumed fragment of the wanted
 * type, and pick selects from an open dropdown. The choices are checked on the screen's flags, on
 * the activity-scoped CheckoutFieldEditorViewModel, on the private checkoutFields model, which
 * screenField reads by reflection, and on AddressDialogFragment's message.
 */
package app.ui

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.mal.android.R
import app.mal.android.network.models.checkoutFields.CustomCheckoutField
import app.mal.android.ui.activities.HomeActivity
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import support.Backend
import support.allViews
import support.idleUntil
import support.touch
import viewmodel.CheckoutFieldEditorViewModel

/**
 * The sibling checkout screens, reached from HomeActivity started as the cart hands over and then
 * only through the screens' own buttons, driven as a user would.
 */
@RunWith(RobolectricTestRunner::class)
class SiblingScreensTest {
    /**
     * The Robolectric application context, used to build the starting intent.
     */
    private val context: Context = RuntimeEnvironment.getApplication()

    /** HomeActivity started as the cart hands over: it shows the account options. */
    private fun fromCart(): Pair<HomeActivity, AccountOptionsFragment> {
        Backend.pointApp()
        val intent = Intent(context, HomeActivity::class.java).putExtra("from_cart_screen", true)
        val activity = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
        return activity to next(activity)
    }

    /** The screen that the activity's container shows next, once it is resumed. */
    private inline fun <reified F : Fragment> next(activity: HomeActivity): F {
        // The safe cast keeps the wait going while another screen is shown, so the hard cast below
        // runs only once an F is resumed.
        idleUntil { (shown(activity) as? F)?.isResumed == true }
        return shown(activity) as F
    }

    /**
     * Gives the drawable resource the image was created from, so the test can tell which icon is
     * shown.
     */
    private fun tickOf(view: ImageView) = shadowOf(view.drawable).createdFromResId

    private fun shown(activity: HomeActivity): Fragment? = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)

    /** Picks the item at position from a dropdown's open list. */
    private fun pick(input: AutoCompleteTextView, position: Int) {
        idleUntil { input.isPopupShowing }
        // performCompletion replaces the input's text with the item at listSelection. A position
        // outside the list would select nothing.
        input.listSelection = position
        input.performCompletion()
    }

    @Test
    fun accountTicksFlipAndContinueLeadsThroughTheFieldsToPayment() {
        val (activity, options) = fromCart()
        val binding = options.binding
        // Each click flips the tick. After three clicks in all the box is ticked again when
        // Continue is pressed.
        binding.termsCheckbox.performClick()
        assertTrue(options.checked)
        binding.termsCheckbox.performClick()
        binding.termsCheckbox.performClick()
        binding.btnContinue.performClick()
        next<CheckoutFieldFragment>(activity)
        val shared = ViewModelProvider(activity).get(CheckoutFieldEditorViewModel::class.java)
        assertEquals(true, shared.createAccountChecked.value)
        assertEquals(false, shared.updateAccountChecked.value)

        // Back: the tick shown is what Continue records again.
        activity.onBackPressedDispatcher.onBackPressed()
        val again = next<AccountOptionsFragment>(activity)
        assertEquals(R.drawable.ic_tick, tickOf(again.binding.termsCheckbox))
        shared.createAccountChecked.value = false
        again.binding.btnContinue.performClick()
        val fields = next<CheckoutFieldFragment>(activity)
        assertEquals(true, shared.createAccountChecked.value)
        // The fields screen has to finish loading before its button can lead to payment.
        idleUntil { fields.binding.progressBar.visibility == View.GONE }
        fields.binding.amsButton.performClick()
        next<CheckoutPaymentFragment>(activity)
    }

    @Test
    fun theAddressActionOpensTheAddressScreenWithTheFlag() {
        val (activity, options) = fromCart()
        options.binding.newsletterCheckbox.performClick()
        assertTrue(options.checked)
        options.binding.btnAddress.performClick()
        // The address screen gets from_cart_screen as an argument.
        assertEquals(true, next<CheckoutAddressFragment>(activity).requireArguments().getBoolean("from_cart_screen"))
    }

    @Test
    fun theFieldScreenKeepsEachKindOfInput() {
        val (activity, options) = fromCart()
        options.binding.btnContinue.performClick()
        val screen = next<CheckoutFieldFragment>(activity)
        idleUntil { screen.binding.progressBar.visibility == View.GONE }
        val root = screen.requireView()
        val fields = screen.binding.llContainerBilling
        val first = allViews(fields).filterIsInstance<TextInputLayout>().first { it.hint == "First name *" }.editText as TextInputEditText
        // The input is focused before its text is set, and textValue must then hold the typed
        // text.
        first.requestFocus()
        first.setText("Ann")
        val select = allViews(fields).filterIsInstance<AutoCompleteTextView>().first { it.hint == "Delivery time" }
        touch(select)
        assertTrue(select.isPopupShowing)
        // Picks the third delivery time, which is stored as "Evening". The third radio button is
        // stored as "Box".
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
        // The model is private, so it is read by reflection. Renaming checkoutFields makes
        // getDeclaredField throw NoSuchFieldException.
        val data = CheckoutFieldFragment::class.java.getDeclaredField("checkoutFields").apply { isAccessible = true }
            .get(screen) as app.mal.android.network.models.checkoutFields.CheckoutFieldData
        return data.checkout_billing_fields!!.first { it.type == type }
    }

    @Test
    fun theAddressStepLeadsThroughTheStateFieldToTheAddressDialog() {
        val (activity, options) = fromCart()
        options.binding.btnAddress.performClick()
        val address = next<CheckoutAddressFragment>(activity)
        touch(address.binding.countryInput)
        assertTrue(address.binding.countryInput.isPopupShowing)
        // The country list holds four entries. The fourth has no states, which leaves the state
        // adapter empty and lets the state be typed.
        assertEquals(4, address.binding.countryInput.adapter.count)
        pick(address.binding.countryInput, 3)
        assertEquals(0, address.binding.stateInput.adapter.count)
        // A country without states lets the state be typed.
        assertTrue(address.binding.stateInput.showSoftInputOnFocus)
        address.binding.btnContinue.performClick()

        val state = next<StateFieldFragment>(activity)
        touch(state.binding.fieldInput)
        assertTrue(state.binding.fieldInput.isPopupShowing)
        pick(state.binding.fieldInput, 1)
        // touch returns true here. The first state in the list is then picked.
        assertTrue(touch(state.binding.stateInput))
        pick(state.binding.stateInput, 0)
        state.binding.btnContinue.performClick()
        // The dialog is found by the "address" tag in the state screen's child fragment manager.
        // The test waits until the dialog is showing, because it is added asynchronously.
        idleUntil { (state.childFragmentManager.findFragmentByTag("address") as? AddressDialogFragment)?.dialog?.isShowing == true }
        val dialog = state.childFragmentManager.findFragmentByTag("address") as AddressDialogFragment
        val alert = dialog.dialog as androidx.appcompat.app.AlertDialog
        // The message shows the chosen state and country as "Ontario, Canada", and the positive
        // button must close the dialog.
        assertEquals("Ontario, Canada", alert.findViewById<TextView>(android.R.id.message)!!.text.toString())
        alert.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { dialog.dialog?.isShowing == false }
    }
}
