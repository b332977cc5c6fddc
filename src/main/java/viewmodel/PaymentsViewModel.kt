/*
 * A ViewModel that only exposes the PaymentsRepository it is given.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import app.repository.coroutines.PaymentsRepository

class PaymentsViewModel(
    val repository: PaymentsRepository
) : ViewModel()
