/*
 * Exposes the webview repository and one LiveData; the custom API extension fills it with a
 * CheckoutResult wrapping the fetched webview data.
 */
package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.mal.android.network.models.customApi.webview.CustomApiWebview
import app.repository.coroutines.WebviewRepository
import result.CheckoutResult

class WebViewModel(
    val repository: WebviewRepository
) : ViewModel() {

    val customApiLiveData = MutableLiveData<CheckoutResult<CustomApiWebview>>()
}
