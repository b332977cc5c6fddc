/*
 * Creates the app's view models from the one repository that BaseFragment passes in. create walks
 * a fixed list of view model classes and stops at the first one assignable to the requested class.
 * It then casts the stored repository to that view model's matching repository type and constructs
 * the view model. The pairing works by convention: a fragment's createRepository must return the
 * repository class this table expects for its getViewModelClass, or the cast fails when the view
 * model is created. A class with no matching entry ends in IllegalArgumentException.
 */
package base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.repository.coroutines.AdditionalFieldRepository
import app.repository.coroutines.AddressRepository
import app.repository.coroutines.ApplyCouponRepository
import app.repository.coroutines.BillingRepository
import app.repository.coroutines.CartRepository
import app.repository.coroutines.CategoryRepository
import app.repository.coroutines.CustomPageRepository
import app.repository.coroutines.CustomSearchRepository
import app.repository.coroutines.DetailsRepository
import app.repository.coroutines.FieldEditorRepository
import app.repository.coroutines.ForgotPasswordRepository
import app.repository.coroutines.HomeRepository
import app.repository.coroutines.LoginRepository
import app.repository.coroutines.MenuRepository
import app.repository.coroutines.MyAppsRepository
import app.repository.coroutines.MyOrdersRepository
import app.repository.coroutines.PageListRepository
import app.repository.coroutines.PaymentsRepository
import app.repository.coroutines.PostListRepository
import app.repository.coroutines.ProductCategoryRepository
import app.repository.coroutines.ProductDetailsRepository
import app.repository.coroutines.ProductListRepository
import app.repository.coroutines.ProfileRepository
import app.repository.coroutines.ReviewsRepository
import app.repository.coroutines.RewardsRepository
import app.repository.coroutines.SettingsRepository
import app.repository.coroutines.ShippingRepository
import app.repository.coroutines.SplashRepository
import app.repository.coroutines.WebviewRepository
import viewmodel.AddressViewModel
import viewmodel.AdditionalFieldViewModel
import viewmodel.ApplyCouponViewModel
import viewmodel.BillingViewModel
import viewmodel.CartViewModel
import viewmodel.CategoryViewModel
import viewmodel.CheckoutFieldsViewModel
import viewmodel.CustomPageViewModel
import viewmodel.CustomSearchViewModel
import viewmodel.DetailsViewModel
import viewmodel.ForgotPasswordViewModel
import viewmodel.HomeViewModel
import viewmodel.LoginViewModel
import viewmodel.MenuViewModel
import viewmodel.MyAppsViewModel
import viewmodel.MyOrdersViewModel
import viewmodel.PageListViewModel
import viewmodel.PaymentsViewModel
import viewmodel.PostListViewModel
import viewmodel.ProductCategoryViewModel
import viewmodel.ProductDetailsViewModel
import viewmodel.ProductListViewModel
import viewmodel.ProfileViewModel
import viewmodel.ReviewsViewModel
import viewmodel.RewardsViewModel
import viewmodel.SettingsViewModel
import viewmodel.ShippingViewModel
import viewmodel.SplashViewModel
import viewmodel.WebViewModel

/**
 * Holds one repository per factory instance. BaseFragment builds a new factory on each
 * onCreateView, so the repository is used only when the provider has no view model stored yet.
 */
class ViewModelFactory(private val repository: BaseRepository) :
    ViewModelProvider.NewInstanceFactory() {
    /**
     * ViewModelProvider calls this only when no instance of the requested class is stored for the
     * fragment. isAssignableFrom is true when the requested class is the listed class or one of
     * its supertypes. So asking for a shared parent, such as ViewModel itself, matches the first
     * branch and yields a SplashViewModel.
     */
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        // Branches are checked from top to bottom and the first match wins, so the order decides
        // which view model a supertype request gets.
        return when {
            // Adding a view model needs a branch here with its repository cast, plus a fragment
            // whose createRepository returns that repository type.
            modelClass.isAssignableFrom(SplashViewModel::class.java) -> {
                // A repository of another type makes this cast throw ClassCastException, for
                // example a fragment that returns HomeRepository while asking for SplashViewModel.
                SplashViewModel(repository as SplashRepository) as T
            }
            modelClass.isAssignableFrom(MyAppsViewModel::class.java) -> {
                MyAppsViewModel(repository as MyAppsRepository) as T
            }
            modelClass.isAssignableFrom(MenuViewModel::class.java) -> {
                MenuViewModel(repository as MenuRepository) as T
            }
            modelClass.isAssignableFrom(PageListViewModel::class.java) -> {
                PageListViewModel(repository as PageListRepository) as T
            }
            modelClass.isAssignableFrom(PostListViewModel::class.java) -> {
                PostListViewModel(repository as PostListRepository) as T
            }
            modelClass.isAssignableFrom(LoginViewModel::class.java) -> {
                LoginViewModel(repository as LoginRepository) as T
            }
            modelClass.isAssignableFrom(ForgotPasswordViewModel::class.java) -> {
                ForgotPasswordViewModel(repository as ForgotPasswordRepository) as T
            }
            modelClass.isAssignableFrom(ProfileViewModel::class.java) -> {
                ProfileViewModel(repository as ProfileRepository) as T
            }
            modelClass.isAssignableFrom(SettingsViewModel::class.java) -> {
                SettingsViewModel(repository as SettingsRepository) as T
            }
            modelClass.isAssignableFrom(DetailsViewModel::class.java) -> {
                DetailsViewModel(repository as DetailsRepository) as T
            }
            modelClass.isAssignableFrom(WebViewModel::class.java) -> {
                // The repository type expected here is WebviewRepository, spelled with a lowercase
                // v, unlike the view model name.
                WebViewModel(repository as WebviewRepository) as T
            }
            modelClass.isAssignableFrom(CustomPageViewModel::class.java) -> {
                CustomPageViewModel(repository as CustomPageRepository) as T
            }
            modelClass.isAssignableFrom(CustomSearchViewModel::class.java) -> {
                CustomSearchViewModel(repository as CustomSearchRepository) as T
            }
            modelClass.isAssignableFrom(HomeViewModel::class.java) -> {
                HomeViewModel(repository as HomeRepository) as T
            }
            modelClass.isAssignableFrom(CategoryViewModel::class.java) -> {
                CategoryViewModel(repository as CategoryRepository) as T
            }
            modelClass.isAssignableFrom(ProductDetailsViewModel::class.java) -> {
                ProductDetailsViewModel(repository as ProductDetailsRepository) as T
            }
            modelClass.isAssignableFrom(ProductListViewModel::class.java) -> {
                ProductListViewModel(repository as ProductListRepository) as T
            }
            modelClass.isAssignableFrom(ProductCategoryViewModel::class.java) -> {
                ProductCategoryViewModel(repository as ProductCategoryRepository) as T
            }
            modelClass.isAssignableFrom(ReviewsViewModel::class.java) -> {
                ReviewsViewModel(repository as ReviewsRepository) as T
            }
            modelClass.isAssignableFrom(BillingViewModel::class.java) -> {
                BillingViewModel(repository as BillingRepository) as T
            }
            modelClass.isAssignableFrom(ShippingViewModel::class.java) -> {
                ShippingViewModel(repository as ShippingRepository) as T
            }
            modelClass.isAssignableFrom(CartViewModel::class.java) -> {
                CartViewModel(repository as CartRepository) as T
            }
            modelClass.isAssignableFrom(ApplyCouponViewModel::class.java) -> {
                ApplyCouponViewModel(repository as ApplyCouponRepository) as T
            }
            modelClass.isAssignableFrom(RewardsViewModel::class.java) -> {
                RewardsViewModel(repository as RewardsRepository) as T
            }
            modelClass.isAssignableFrom(CheckoutFieldsViewModel::class.java) -> {
                // CheckoutFieldsViewModel is paired with FieldEditorRepository, not a repository
                // named after it, so its fragment must create a FieldEditorRepository.
                CheckoutFieldsViewModel(repository as FieldEditorRepository) as T
            }
            modelClass.isAssignableFrom(AddressViewModel::class.java) -> {
                AddressViewModel(repository as AddressRepository) as T
            }
            modelClass.isAssignableFrom(AdditionalFieldViewModel::class.java) -> {
                AdditionalFieldViewModel(repository as AdditionalFieldRepository) as T
            }
            modelClass.isAssignableFrom(AdditionalFieldViewModel::class.java) -> {
                AdditionalFieldViewModel(repository as AdditionalFieldRepository) as T
            }
            modelClass.isAssignableFrom(PaymentsViewModel::class.java) -> {
                PaymentsViewModel(repository as PaymentsRepository) as T
            }
            modelClass.isAssignableFrom(MyOrdersViewModel::class.java) -> {
                MyOrdersViewModel(repository as MyOrdersRepository) as T
            }
            else -> {
                // Reached when the requested class is not a supertype of any listed view model;
                // the provider call in BaseFragment.onCreateView then fails with this exception.
                throw IllegalArgumentException("------ViewModel Class not found!")
            }
        }
    }
}
