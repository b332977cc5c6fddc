/*
 * A ViewModel that only exposes the SettingsRepository it is given.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import app.repository.coroutines.SettingsRepository

class SettingsViewModel(
    val repository: SettingsRepository
) : ViewModel()
