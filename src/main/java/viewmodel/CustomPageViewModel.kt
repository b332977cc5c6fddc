/*
 * A ViewModel that only exposes the CustomPageRepository it is given.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import app.repository.coroutines.CustomPageRepository

class CustomPageViewModel(
    val repository: CustomPageRepository
) : ViewModel()
