/*
 * A ViewModel that only exposes the CustomSearchRepository it is given.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import app.repository.coroutines.CustomSearchRepository

class CustomSearchViewModel(
    val repository: CustomSearchRepository
) : ViewModel()
