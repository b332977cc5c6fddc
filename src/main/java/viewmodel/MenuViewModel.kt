/*
 * A ViewModel that only exposes the MenuRepository it is given.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import app.repository.coroutines.MenuRepository

class MenuViewModel(
    val repository: MenuRepository
) : ViewModel()
