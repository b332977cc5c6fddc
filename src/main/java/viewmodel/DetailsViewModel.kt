/*
 * A ViewModel that only exposes the DetailsRepository it is given.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import app.repository.coroutines.DetailsRepository

class DetailsViewModel(
    val repository: DetailsRepository
) : ViewModel()
