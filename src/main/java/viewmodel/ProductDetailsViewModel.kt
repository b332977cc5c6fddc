/*
 * A ViewModel that only exposes the ProductDetailsRepository it is given.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import app.repository.coroutines.ProductDetailsRepository

class ProductDetailsViewModel(
    val repository: ProductDetailsRepository
) : ViewModel()
