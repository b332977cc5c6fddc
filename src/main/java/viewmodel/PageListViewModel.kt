/*
 * A ViewModel that only exposes the PageListRepository it is given.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import app.repository.coroutines.PageListRepository

class PageListViewModel(
    val repository: PageListRepository
) : ViewModel()
