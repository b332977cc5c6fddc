/*
 * Base fragment that builds each screen's view binding and view model and logs several lifecycle
 * callbacks through PriceFormatter.log. Subclasses supply inflateBinding, createRepository and
 * getViewModelClass, and the final onCreateView calls them in that order. It hands the new
 * repository to a ViewModelFactory so the provider can build, or reuse, the view model scoped to
 * this fragment. onCreateView, onDetach and onDestroy are final, so subclasses hook in through
 * onViewCreated and the other open callbacks. The navigation helpers forward to the hosting
 * HomeActivity.
 */
package base

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedDispatcher
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.mal.android.ui.activities.HomeActivity
import utils.PriceFormatter
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import androidx.viewbinding.ViewBinding
import app.api.RemoteDataSource

abstract class BaseFragment<VM : ViewModel, B : ViewBinding, R : BaseRepository> : Fragment() {

    /**
     * Both are assigned only in onCreateView; reading either one before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: VM
    lateinit var binding: B
    val backPressedDispatcher = OnBackPressedDispatcher()
    /**
     * Lazy so that requireContext runs on first access, which must happen while the fragment is
     * attached.
     */
    val remoteDataSource by lazy { RemoteDataSource(requireContext()) }

    abstract fun getViewModelClass(): Class<VM>

    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): B

    abstract fun createRepository(): R

    /**
     * Does nothing when the fragment is not added; a host that is not a HomeActivity makes the
     * cast throw, and the exception is only printed.
     */
    fun openFragment(fragment: BaseFragment<*, *, *>) {
        try {
            if (isAdded) {
                (requireActivity() as HomeActivity).addFragment(fragment, true)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setLeftTitleBarButton(leftButton: AMSTitleBar.LeftButton, fragment: Fragment) {
        try {
            if (isAdded) {
                (requireActivity() as HomeActivity).setLeftButton(leftButton, fragment)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun getDrawable(idValue: Int): Drawable = resources.getDrawable(idValue)

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = inflateBinding(inflater, container)
        // The provider returns the view model already stored for this fragment if there is one,
        // and then the repository just created goes unused.
        viewModel = ViewModelProvider(
            this,
            ViewModelFactory(createRepository())
        ).get(getViewModelClass())
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        PriceFormatter.log(this.javaClass.name,"VIEW CREATED")
    }

    override fun onResume() {
        super.onResume()
        PriceFormatter.log(this.javaClass.name,"RESUMED")
    }

    override fun onPause() {
        super.onPause()
        PriceFormatter.log(this.javaClass.name,"PAUSED")
    }

    override fun onStop() {
        super.onStop()
        PriceFormatter.log(this.javaClass.name,"STOPPED")
    }

    final override fun onDetach() {
        super.onDetach()
        PriceFormatter.log(this.javaClass.name,"DETACHED")
    }

    final override fun onDestroy() {
        super.onDestroy()
        PriceFormatter.log(this.javaClass.name,"DESTROYED")
    }

}
