/*
 * A ViewModel that only exposes the CategoryRepository it is given.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import app.repository.coroutines.CategoryRepository

class CategoryViewModel(
    val repository: CategoryRepository
) : ViewModel()
