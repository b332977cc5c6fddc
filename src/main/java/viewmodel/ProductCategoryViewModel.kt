/*
 * A ViewModel that only exposes the ProductCategoryRepository it is given.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import app.repository.coroutines.ProductCategoryRepository

class ProductCategoryViewModel(
    val repository: ProductCategoryRepository
) : ViewModel()
