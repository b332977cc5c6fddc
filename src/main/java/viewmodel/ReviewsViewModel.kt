/*
 * A ViewModel that only exposes the ReviewsRepository it is given.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import app.repository.coroutines.ReviewsRepository

class ReviewsViewModel(
    val repository: ReviewsRepository
) : ViewModel()
