/*
 * A ViewModel that only exposes the MyOrdersRepository it is given.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import app.repository.coroutines.MyOrdersRepository

class MyOrdersViewModel(
    val repository: MyOrdersRepository
) : ViewModel()
