/*
 * A ViewModel that only exposes the MyAppsRepository it is given.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import app.repository.coroutines.MyAppsRepository

class MyAppsViewModel(
    val repository: MyAppsRepository
) : ViewModel()
