/*
 * A ViewModel that only exposes the ForgotPasswordRepository it is given.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import app.repository.coroutines.ForgotPasswordRepository

class ForgotPasswordViewModel(
    val repository: ForgotPasswordRepository
) : ViewModel()
