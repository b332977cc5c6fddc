/*
 * A ViewModel that only exposes the PostListRepository it is given.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import app.repository.coroutines.PostListRepository

class PostListViewModel(
    val repository: PostListRepository
) : ViewModel()
