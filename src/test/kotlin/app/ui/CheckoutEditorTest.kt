/*
 * Drives HomeActivity into CheckoutFieldEditorFragment and checks, through the editor's views, its
 * bound checkoutFields model and the activity-scoped CheckoutFieldEditorViewModel, what each
 * action records. start points the app at Backend and waits until the editor's progress bar is
 * gone. editor finds the editor only while it is the nav host's primary fragment, and field finds
 * a view by its label. editorWith rewrites the saved login flag, account settings, checkout
 * settings and ship-to setting, then adds a fresh editor so that each store setup can be checked
 * in turn. Dialogs, dropdowns and the keyboard are inspected through Robolectric shadows.
 */
package app.ui

import android.app.AlertDialog
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.CheckBox
import android.widget.DatePicker
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.data.AppConfig
import app.mal.android.R
import app.mal.android.network.models.defaultData.DefaultData
import app.mal.android.network.models.settings.SettingsData
import app.mal.android.network.models.settings.SettingsDataItem
import app.mal.android.ui.activities.HomeActivity
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import session.AppSession
import support.Backend
import support.allViews
import support.idleUntil
import support.touch
import viewmodel.CheckoutFieldEditorViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * The start and the checkout field editor's jobs, driven as a user would.
 */
@RunWith(RobolectricTestRunner::class)
class CheckoutEditorTest {
    /**
     * The Robolectric application context, used for preferences, saved settings and system
     * services.
     */
    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * Backend.pointApp runs before the activity is built. The wait uses safe calls, so a missing
     * editor or view reads as null, which is not GONE, and the wait goes on.
     */
    private fun start(): HomeActivity {
        Backend.pointApp()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        idleUntil { editor(activity)?.view?.findViewById<View>(R.id.progress_bar)?.visibility == View.GONE }
        return activity
    }

    /**
     * Returns null whenever another screen is the nav host's primary fragment. This is how
     * continueReachesPayment detects that the editor was left.
     */
    private fun editor(activity: HomeActivity) = activity.supportFragmentManager
        .findFragmentById(R.id.nav_host_fragment)?.childFragmentManager?.primaryNavigationFragment as? CheckoutFieldEditorFragment

    /** The field view whose label (hint or text) is given. */
    private fun field(root: View, label: String): View = allViews(root).first {
        (it is TextInputLayout && it.hint == label) || (it is TextView && it !is EditText && it.text.toString() == label)
    }

    @Test
    fun startShowsTheEditorWithTheStoresFields() {
        val editor = editor(start())!!
        val labels = allViews(editor.requireView()).filterIsInstance<TextInputLayout>().map { it.hint.toString() }
        assertTrue(labels.containsAll(listOf("First name *", "Email address *", "Interests", "Town / City *")))
        // Country is shown as a TextInputLayout, and its input must start filled with United
        // States.
        assertEquals("United States", (field(editor.requireView(), "Country *") as TextInputLayout).editText!!.text.toString())
    }

    @Test
    fun continueReachesPaymentWithTheFlagsKept() {
        val activity = start()
        val editor = editor(activity)!!
        val first = (field(editor.requireView(), "First name *") as TextInputLayout).editText!!
        // Typing alone updates the field's textValue in the model; no button press is needed
        // first.
        first.setText("Ann")
        assertEquals("Ann", editor.checkoutFields.checkout_billing_fields!!.first { it.name == "billing_first_name" }.textValue)
        val fields = editor.checkoutFields.checkout_billing_fields!!
        val gift = editor.requireView().findViewById<RadioGroup>(R.id.radio_group)
        // Checking the second radio button stores "Paper", and clicking the checkbox stores the
        // string "true" rather than a Boolean.
        gift.check(gift.getChildAt(1).id)
        assertEquals("Paper", fields.first { it.type == "radio" }.radioSelectedValue)
        editor.requireView().findViewById<CheckBox>(R.id.checkbox).performClick()
        assertEquals("true", fields.first { it.type == "checkbox" }.checkboxSelectedValue)
        // Guest checkout with sign-up: the create-account row starts unticked, a tap ticks it.
        assertFalse(editor.accountUpdated)
        editor.binding.ivCreateAccount.performClick()
        // The continue button leaves the editor, and the wait lasts until the editor is no longer
        // the primary fragment before the payment screen is cast.
        editor.binding.amsButton.performClick()
        idleUntil { editor(activity) == null }
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        val payment = host.childFragmentManager.primaryNavigationFragment as CheckoutPaymentFragment
        // The create-account tick is recorded as accountUpdate, and shipping stays enabled.
        assertTrue(AppConfig.getInstance().accountUpdate)
        assertFalse(AppConfig.getInstance().shippingDisabled)
        // The first child of the payment title bar is clicked to go back. The test then waits for
        // the recreated editor's view.
        payment.binding.amsTitleBar.getChildAt(0).performClick()
        idleUntil { editor(activity)?.view != null }
        // Back: each field shows once, with what was typed.
        val again = editor(activity)!!
        // The billing container must hold one row per field. A higher count would mean the rows
        // were added again on top of the old ones.
        assertEquals(fields.size, again.binding.llContainerBilling.childCount)
        assertEquals("Ann", (field(again.requireView(), "First name *") as TextInputLayout).editText!!.text.toString())
    }

    @Test
    fun theDatePickerWritesDayMonthYear() {
        var date = ""
        // The listener is given a zero-based month. Year 2024, month 0 and day 5 must come out as
        // "5/1/2024", that is day, then month plus one, then year.
        CheckoutFieldEditorFragment.DateSelectListener(1) { date = it }.onDateSet(DatePicker(context), 2024, 0, 5)
        assertEquals("5/1/2024", date)
    }

    @Test
    fun anUnreachableBackendIsShownInsteadOfTheCheckout() {
        // The URL is saved before the activity is created, and the test then expects the error
        // message in place of the editor.
        AppSession.saveString(context, "backend_url", "http://127.0.0.1:9/")
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val message = activity.findViewById<TextView>(R.id.tv_message)
        idleUntil { message.visibility == View.VISIBLE }
        assertTrue(message.text.startsWith("The store data could not be loaded"))
        assertEquals(null, editor(activity))
    }

    /**
     * account gives yes or no for the three ids in order. zip stops at the shorter list, so a
     * shorter list leaves the later settings out. commit writes the login flag before the fragment
     * reads it.
     */
    private fun editorWith(activity: HomeActivity, loggedIn: Boolean, account: List<String>, update: Int, shipTo: String): CheckoutFieldEditorFragment {
        context.getSharedPreferences(AppSession.PREFERENCES, Context.MODE_PRIVATE).edit().putBoolean("isLoggedIn", loggedIn).commit()
        val ids = listOf("woocommerce_enable_checkout_login_reminder", "woocommerce_enable_guest_checkout", "woocommerce_enable_signup_and_login_from_checkout")
        val stored = AppConfig.getInstance().getDefaultData(context)
        AppConfig.getInstance().saveDefaultData(context, stored.copy(
            account_settings = ids.zip(account).map { DefaultData.AccountSetting(it.first, it.second) },
            theme = DefaultData.Theme(DefaultData.AppSettings(DefaultData.CheckoutSettings(update)))
        ))
        AppConfig.getInstance().saveSettings(context, SettingsData().apply { add(SettingsDataItem("woocommerce_ship_to_destination", shipTo)) })
        // Each call adds another editor to the same activity, and all of them share the
        // activity-scoped view model checked through shared.
        val editor = CheckoutFieldEditorFragment()
        activity.addFragment(editor, true)
        idleUntil { editor.isResumed && editor.binding.progressBar.visibility == View.GONE }
        return editor
    }

    @Test
    fun accountRowsAndShippingFollowTheStoreSettings() {
        val activity = start()
        val shared = ViewModelProvider(activity).get(CheckoutFieldEditorViewModel::class.java)

        // Guest checkout with sign-up offers the create-account row. The shipping container stays
        // hidden until the ship-to-different-address row is tapped.
        val guest = editorWith(activity, false, listOf("no", "yes", "yes"), 0, "shipping")
        assertEquals(View.VISIBLE, guest.binding.clCreateAccount.visibility)
        assertEquals(View.GONE, guest.binding.clUpdateAccount.visibility)
        assertEquals(View.GONE, guest.binding.llContainerShipping.visibility)
        guest.binding.ivShipDiffAddress.performClick()
        assertEquals(View.VISIBLE, guest.binding.llContainerShipping.visibility)

        // Without guest checkout the create-account row is hidden, but createAccountChecked is
        // still set to true.
        val signUpOnly = editorWith(activity, false, listOf("no", "no", "yes"), 0, "billing")
        assertEquals(View.GONE, signUpOnly.binding.clCreateAccount.visibility)
        assertEquals(true, shared.createAccountChecked.value)
        signUpOnly.binding.ivShipDiffAddress.performClick()
        assertEquals(View.VISIBLE, signUpOnly.binding.llContainerShipping.visibility)

        // A logged-in customer with update set to 1 gets the update-account row. The "disabled"
        // ship-to value hides the ship-to-different-address row and sets shippingDisabled.
        val member = editorWith(activity, true, listOf("yes", "yes", "yes"), 1, "disabled")
        assertEquals(View.GONE, member.binding.clCreateAccount.visibility)
        assertEquals(View.VISIBLE, member.binding.clUpdateAccount.visibility)
        assertEquals(false, shared.createAccountChecked.value)
        assertEquals(View.GONE, member.binding.clShipDiffAddress.visibility)
        assertTrue(AppConfig.getInstance().shippingDisabled)
    }

    @Test
    fun multiSelectDoneJoinsTheChosenNamesIntoTheField() {
        val editor = editor(start())!!
        val input = (field(editor.requireView(), "Interests") as TextInputLayout).editText!!
        // Clicking the input opens an AlertDialog, and its rows are checked only once all three
        // have been laid out.
        input.performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        val rows = dialog.findViewById<RecyclerView>(R.id.rv_options)
        idleUntil { rows.childCount == 3 }
        (rows.getChildAt(0) as CheckBox).isChecked = true
        (rows.getChildAt(2) as CheckBox).isChecked = true
        dialog.findViewById<Button>(R.id.btn_done).performClick()
        // The chosen names are joined with ", " in row order, and the same text is stored as
        // multiSelectedValue.
        assertEquals("Apparel, Stationery", input.text.toString())
        assertEquals("Apparel, Stationery", editor.checkoutFields.checkout_billing_fields!!.first { it.type == "multiselect" }.multiSelectedValue)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun theCountryChoiceFillsTheStateList() {
        val editor = editor(start())!!
        val inputs = allViews(editor.binding.llContainerBilling).filterIsInstance<AutoCompleteTextView>()
        val country = inputs.first { it.text.toString() == "United States" }
        // The state input is taken to be the dropdown that follows the country dropdown in view
        // order.
        val state = inputs[inputs.indexOf(country) + 1]
        country.setText("Canada")
        val adapter = state.adapter
        // The lists are sorted before comparing, so only the set of provinces is checked. The
        // state text is also cleared when the country changes.
        assertEquals(listOf("Ontario", "Quebec", "British Columbia").sorted(),
            (0 until adapter.count).map { adapter.getItem(it).toString() }.sorted())
        assertEquals("", state.text.toString())
        // A country with states opens its list; one without lets the state be typed.
        touch(state)
        assertTrue(state.isPopupShowing)
        // A country with states opens its list without the keyboard. Germany is then expected to
        // open the keyboard so the state can be typed.
        val keyboard = shadowOf(context.getSystemService(InputMethodManager::class.java))
        assertFalse(keyboard.isSoftInputVisible)
        country.setText("Germany")
        touch(state)
        assertTrue(keyboard.isSoftInputVisible)
    }
}
