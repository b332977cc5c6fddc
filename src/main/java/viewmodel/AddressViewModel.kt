/*
 * A ViewModel that only exposes the AddressRepository it is given.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import app.repository.coroutines.AddressRepository

class AddressViewModel(
    val repository: AddressRepository
) : ViewModel()
