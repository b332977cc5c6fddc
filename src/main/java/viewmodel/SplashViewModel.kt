/*
 * A ViewModel that only exposes the SplashRepository it is given.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import app.repository.coroutines.SplashRepository

class SplashViewModel(
    val repository: SplashRepository
) : ViewModel()
