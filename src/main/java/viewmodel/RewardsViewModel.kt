/*
 * A ViewModel that only exposes the RewardsRepository it is given.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import app.repository.coroutines.RewardsRepository

class RewardsViewModel(
    val repository: RewardsRepository
) : ViewModel()
