/*
 * A ViewModel that only exposes the CartRepository it is given.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import app.repository.coroutines.CartRepository

class CartViewModel(
    val repository: CartRepository
) : ViewModel()
