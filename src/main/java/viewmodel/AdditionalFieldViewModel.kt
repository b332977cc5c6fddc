/*
 * A ViewModel that only exposes the AdditionalFieldRepository it is given.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import app.repository.coroutines.AdditionalFieldRepository

class AdditionalFieldViewModel(
    val repository: AdditionalFieldRepository
) : ViewModel()
