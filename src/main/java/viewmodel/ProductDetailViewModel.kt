/*
 * Holds state for a product detail screen as separate LiveData for the image, quantity, stock and
 * wishlist flags, variant data and a message, with no repository behind it.
 */
package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.mal.android.network.models.productDetail.ProductDetailsImageModel

class ProductDetailViewModel : ViewModel() {

    val productImageLiveData = MutableLiveData<ProductDetailsImageModel>()
    val quantityLiveData = MutableLiveData<Int>()
    val inStockLiveData = MutableLiveData<Boolean>()
    val wishlistLiveData = MutableLiveData<Boolean>()
    val variantLiveData = MutableLiveData<Pair<List<String>, String>>()
    val messageLiveData = MutableLiveData<String>()
}
