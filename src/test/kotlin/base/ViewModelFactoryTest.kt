/*
 * Checks that ViewModelFactory builds each view model from the repository it is given, and how it
 * fails when the pairing is wrong. Every repository wraps an ApiService whose methods all throw,
 * so the view models are shown to be built without calling the API. A class the factory does not
 * know ends in IllegalArgumentException. A known class asked of a repository that does not fit it,
 * or the base ViewModel class, ends in ClassCastException.
 */
package base

import androidx.lifecycle.ViewModel
import app.api.ApiService
import app.repository.coroutines.FieldEditorRepository
import app.repository.coroutines.LoginRepository
import app.repository.coroutines.MyAppsRepository
import app.repository.coroutines.WebviewRepository
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import viewmodel.CheckoutFieldsViewModel
import viewmodel.LoginViewModel
import viewmodel.MyAppsViewModel
import viewmodel.ProductDetailViewModel
import viewmodel.WebViewModel
import java.lang.reflect.Proxy

class ViewModelFactoryTest {
    /**
     * The proxy handler calls error() for every method, so any API call made while a view model is
     * built throws IllegalStateException and fails the test.
     */
    private val api = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ApiService::class.java)) { _, _, _ ->
        error("no call expected")
    } as ApiService

    @Test
    fun eachViewModelIsMadeFromItsOwnRepository() {
        val login = LoginRepository(api)
        // assertSame checks identity: the view model must hold the very repository instance passed
        // to the factory.
        assertSame(login, ViewModelFactory(login).create(LoginViewModel::class.java).repository)
        assertTrue(ViewModelFactory(WebviewRepository(api)).create(WebViewModel::class.java) is WebViewModel)
        assertTrue(ViewModelFactory(MyAppsRepository(api)).create(MyAppsViewModel::class.java) is MyAppsViewModel)
        assertTrue(ViewModelFactory(FieldEditorRepository(api)).create(CheckoutFieldsViewModel::class.java) is CheckoutFieldsViewModel)

        // runCatching keeps the exception as a value, so the test can check its type instead of
        // failing.
        val unknown = runCatching { ViewModelFactory(login).create(ProductDetailViewModel::class.java) }
        assertTrue(unknown.exceptionOrNull() is IllegalArgumentException)
        // The class is one the factory knows but the repository is a LoginRepository, and the
        // result is a ClassCastException, not an IllegalArgumentException.
        val mismatched = runCatching { ViewModelFactory(login).create(WebViewModel::class.java) }
        assertTrue(mismatched.exceptionOrNull() is ClassCastException)
        // The base ViewModel class is not handled like an unknown class: it also fails with
        // ClassCastException.
        val shared = runCatching { ViewModelFactory(login).create(ViewModel::class.java) }
        assertTrue(shared.exceptionOrNull() is ClassCastException)
    }
}
