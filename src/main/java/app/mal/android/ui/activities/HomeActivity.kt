/*
 * Builds one API client, runs three loads one after another in the activity's lifecycle scope, and
 * only when all of them succeed saves the results and picks the first screen. The launched
 * coroutine is cancelled if the activity is destroyed first. The results list keeps call order,
 * and the destructuring that reads it depends on that order.
 */
package app.mal.android.ui.activities

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import app.api.ApiService
import app.api.RemoteDataSource
import app.data.AppConfig
import app.mal.android.R
import app.mal.android.network.models.countries.Country
import app.mal.android.network.models.defaultData.DefaultData
import app.mal.android.network.models.settings.SettingsData
import app.repository.coroutines.CartCountriesFetch
import app.repository.coroutines.CartRepository
import app.repository.coroutines.SplashAppSettingsCont
import app.repository.coroutines.SplashDefaultDataCont
import app.repository.coroutines.SplashRepository
import app.ui.AccountOptionsFragment
import base.BaseFragment
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import kotlinx.coroutines.launch
import result.CheckoutResult

/**
 * The app's start: loads the store's default data, settings and countries from the backend,
 * keeps them through AppConfig, then shows the checkout (the account options when started with the
 * cart's "from_cart_screen" extra). A failed load is shown instead.
 */
class HomeActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        // Loads only on a fresh start; after recreation the fragment manager restores whatever
        // screen was shown, which a new load would replace.
        if (savedInstanceState == null) loadStore()
    }

    private fun loadStore() {
        val api = RemoteDataSource(this).buildApi(ApiService::class.java)
        val splash = SplashRepository(api)
        val cart = CartRepository(api)
        lifecycleScope.launch {
            // listOf evaluates its arguments in order and each call suspends until done, so the
            // loads run in sequence, not in parallel; the !! raises inside the wrapped block
            // instead of passing a null country list on.
            val results = listOf(
                splash.safeApiCall { SplashDefaultDataCont(splash, "ams/default-data")() },
                splash.safeApiCall { SplashAppSettingsCont(splash, "ams/app-settings")() },
                cart.safeApiCall { CartCountriesFetch(cart, "ams/countries").fetch()!! }
            )
            // The first failure in call order wins: if both the default data and the countries
            // fail, the default data error is shown, and nothing is saved, even from calls that
            // succeeded.
            val failure = results.firstOrNull { it is CheckoutResult.CheckoutFailure }
            if (failure is CheckoutResult.CheckoutFailure) {
                showError(failure)
                return@launch
            }
            // Every result is a success by this point, so the cast holds; the destructuring takes
            // elements 0, 1 and 2, so any change to the call order must be matched here.
            val (defaultData, settings, countries) = results.map { (it as CheckoutResult.CheckoutSuccess<*>).data }
            val config = AppConfig.getInstance()
            config.saveDefaultData(this@HomeActivity, defaultData as DefaultData)
            config.saveSettings(this@HomeActivity, settings as SettingsData)
            // Generic element types are erased at runtime, so this cast cannot check that the list
            // holds Country objects.
            @Suppress("UNCHECKED_CAST")
            config.saveCountries(this@HomeActivity, countries as List<Country>)
            // The cart's hand-over starts at the account options, with its extras as their arguments.
            if (intent.getBooleanExtra("from_cart_screen", false)) {
                // Kept off the back stack, so Back from the account options does not return to an
                // empty container.
                addFragment(AccountOptionsFragment().apply { arguments = intent.extras }, false)
            } else showCheckout()
        }
    }

    /**
     * The nav host is made the primary navigation fragment, so it receives system Back first and
     * can pop its own graph.
     */
    private fun showCheckout() {
        val host = NavHostFragment.create(R.navigation.nav_graph)
        supportFragmentManager.beginTransaction()
            .replace(R.id.nav_host_fragment, host)
            .setPrimaryNavigationFragment(host)
            .commit()
    }

    /**
     * Picks the most specific reason available: the server's message, else the error code as text,
     * else the generic string; a failure with code 404 and no message puts "404" into the
     * load_error text.
     */
    private fun showError(failure: CheckoutResult.CheckoutFailure) {
        val reason = failure.errorResponse?.message
            ?: failure.errorCode?.toString()
            ?: getString(R.string.backend_unreachable)
        findViewById<TextView>(R.id.tv_message).apply {
            text = getString(R.string.load_error, reason)
            visibility = View.VISIBLE
        }
    }

    /**
     * Shows a screen in the activity's container, above the current one.
     */
    fun addFragment(fragment: BaseFragment<*, *, *>, addToBackStack: Boolean) {
        // Replaces whatever the container holds, the nav host included; with addToBackStack true,
        // Back brings the previous screen back through an entry named after the fragment's class.
        val transaction = supportFragmentManager.beginTransaction()
            .replace(R.id.nav_host_fragment, fragment)
        if (addToBackStack) transaction.addToBackStack(fragment.javaClass.name)
        transaction.commit()
    }

    /**
     * The title bar's BACK goes back from the fragment's screen.
     */
    fun setLeftButton(leftButton: AMSTitleBar.LeftButton, fragment: Fragment) {
        // Only BACK acts, and only while the fragment is attached; going through the dispatcher
        // lets registered back callbacks run before the activity's default.
        if (leftButton == AMSTitleBar.LeftButton.BACK && fragment.isAdded) {
            onBackPressedDispatcher.onBackPressed()
        }
    }
}
