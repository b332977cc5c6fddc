/*
 * A ViewModel that only exposes the HomeRepository it is given.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import app.repository.coroutines.HomeRepository

class HomeViewModel(
    val repository: HomeRepository
) : ViewModel()
