/*
 * A ViewModel that only exposes the ShippingRepository it is given.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import app.repository.coroutines.ShippingRepository

class ShippingViewModel(
    val repository: ShippingRepository
) : ViewModel()
