/*
 * Hosts a child navigation graph and routes the user inside it by session state. Guests see a
 * title header and go to the sign-up destination. Signed-in users lose the header and reach the
 * shopping list after a short main-thread timer, with the recipeSource argument passed along. The
 * session subscription made in bindViewModel re-runs this routing on each emitted state, and
 * onResume sends signed-in users back to the shopping list if another destination is showing.
 * Onboarding depends on the view model's viewed flag, which is set before the dialog is shown.
 */
package com.fenbevex.android.foodnetwork.fragments.home.shoppinglist

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.veltavo.fnplus.shared.analytics.AnalyticsPageData
import com.veltavo.fnplus.shared.network.DeviceSessionProvider
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.LandingNavigator
import com.fenbevex.android.foodnetwork.activities.MainActivity.ScreenNameProvider
import com.fenbevex.android.foodnetwork.app.ext.navigateIfNotCurrent
import com.fenbevex.android.foodnetwork.fragments.home.profile.UserProfileImageView
import com.fenbevex.android.foodnetwork.fragments.home.shoppinglist.onboarding.ShoppingListOnBoardingFragment
import com.fenbevex.android.foodnetwork.util.BuildVariant
import com.fenbevex.android.foodnetwork.viewmodels.FragmentViewModelOwner
import com.fenbevex.android.foodnetwork.viewmodels.base.ViewModelFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import org.koin.android.ext.android.inject
import timber.log.Timber
import java.util.concurrent.TimeUnit

/**
 * Landing screen for shopping list.  Used to navigate to the appropriate a shopping list dependent of guest status
 */
class ShoppingListLandingFragment : ViewModelFragment<ShoppingListViewModel>(
    ShoppingListViewModel::class,
    R.layout.fragment_shopping_list_navigation,
    FragmentViewModelOwner.PARENT_ACTIVITY
), ScreenNameProvider {

    /**
     * Set in onAttach from the host context, which must implement LandingNavigator or attaching
     * throws.
     */
    private var navigator: LandingNavigator? = null
    private val userManagerLazy: DeviceSessionProvider by inject()

    companion object {
        val TAG = ShoppingListLandingFragment::class.java.simpleName

        // Stores recipeSource, possibly null, in the arguments; navigateToShoppingList and
        // onResume copy it into the bundle sent to the shopping list destination.
        fun newInstance(recipeSource: String?) = ShoppingListLandingFragment()
            .apply {
                arguments = Bundle().apply {
                    putString("recipeSource", recipeSource)
                }
            }

        fun getFragmentTag() = TAG
    }

    override fun initViews(savedInstanceState: Bundle?) {
        updateHeaderVisibility()

        // Routing runs here only on first creation; on a restore the child navigation state is
        // left as restored, though session emissions from bindViewModel can still route.
        if (savedInstanceState == null) {
            navigateToNextScreen()
        }
    }

    private fun getNavController(): NavController? {
        // Returns null if the child container holds no NavHostFragment, and every navigate call
        // here is then skipped through the safe calls.
        val navHost = childFragmentManager.findFragmentById(R.id.navigationHost) as NavHostFragment?

        return navHost?.navController
    }

    private fun getUserManager(): DeviceSessionProvider = userManagerLazy

    private fun updateHeaderVisibility() {
        // Signed-in users get no header. Guests see the title but never the profile image.
        if (!getUserManager().isGuest()) {
            requireView().findViewById<View>(R.id.headerContainer).isVisible = false
            requireView().findViewById<AppCompatTextView>(R.id.title).isInvisible = true
            requireView().findViewById<UserProfileImageView>(R.id.profile).isInvisible = true

            // Passing false means the dialog appears only if this fragment is visible and its view
            // is shown on screen.
            showOnBoardingIfNeeded(showOnBoardingRunnable = false)

        } else {
            requireView().findViewById<AppCompatTextView>(R.id.title).text = getString(R.string.shopping_list_title)
            requireView().findViewById<AppCompatTextView>(R.id.title).isVisible = true
            // isGone removes the profile view from layout, while the signed-in branch uses
            // isInvisible, which keeps its space.
            requireView().findViewById<UserProfileImageView>(R.id.profile).isGone = true
            requireView().findViewById<View>(R.id.headerContainer).isVisible = true
        }
    }

    private fun navigateToNextScreen() {
        // Refreshes the header first so it matches the session state being routed on; for
        // signed-in users this also runs the onboarding check.
        updateHeaderVisibility()

        if (!getUserManager().isGuest()) {
            // Signed-in users reach the shopping list after a 100 ms main-thread timer. A failure
            // is logged rather than thrown.
            addDisposables(
                io.reactivex.Observable
                    .timer(100, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .subscribe(
                        { navigateToShoppingList(it) },
                        { logNavigationError(it) }
                    )
            )
        } else {
            getNavController()?.navigateIfNotCurrent(R.id.action_signUp)
        }
    }

    /**
     * signInTypeInt receives the timer's tick value.
     */
    private fun navigateToShoppingList(signInTypeInt: Long) {
        val bundle = Bundle().apply {
            putString("recipeSource", arguments?.getString("recipeSource"))
        }
        getNavController()?.navigateIfNotCurrent(R.id.action_shoppingList, bundle)
    }

    private fun logNavigationError(throwable: Throwable) {
        Timber.e(throwable, "failed to navigate to shopping list")
    }

    /**
     * The emitted flag is ignored; guest status is read again from the session provider inside
     * navigateToNextScreen.
     */
    private fun onUserStateChanged(isUserLoggedIn: Boolean) = navigateToNextScreen()

    private fun logUserStateError(throwable: Throwable) = Timber.e(throwable)

    fun showOnBoardingIfNeeded(showOnBoardingRunnable: Boolean = true) {
        // Shows onboarding at most once, because it is marked viewed before showing. It is never
        // shown on automation builds or to guests.
        if (!viewModel.isOnboardingViewed && !BuildVariant.isAutomationBuild && !getUserManager().isGuest()) {
            // With the default true, the dialog is shown as soon as the guards pass; false also
            // requires the fragment to be visible.
            if (showOnBoardingRunnable) {
                viewModel.markOnboardingViewed()
                ShoppingListOnBoardingFragment.newInstance().show(parentFragmentManager, ShoppingListOnBoardingFragment.getFragmentTag())
            } else {
                if (isVisible && view?.isShown == true) {
                    viewModel.markOnboardingViewed()
                    ShoppingListOnBoardingFragment.newInstance().show(parentFragmentManager, ShoppingListOnBoardingFragment.getFragmentTag())
                }
            }
        }
    }

    override fun bindViewModel(viewModel: ShoppingListViewModel) {
        // Each emitted session state re-runs routing, in addition to the first-creation call in
        // initViews; the disposable is handed to addDisposables.
        val disposable = getUserManager().observeSession().subscribe(
            { onUserStateChanged(it) },
            { logUserStateError(it) }
        )
        addDisposables(disposable)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // ADJUST_PAN is set on the host activity's window, so it applies to the whole activity and
        // not just this fragment.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        navigator = (context as? LandingNavigator)
            ?: throw IllegalStateException("Activity must implement LandingNavigator")
    }

    override fun onResume() {
        super.onResume()

        // A signed-in user coming back to this tab is returned to the shopping list if the host
        // currently shows another destination.
        if (!getUserManager().isGuest()) {
            if (getNavController()?.currentDestination?.id != R.id.shoppingListFragment) {
                //if user has navigated off of empty shopping list to another tab and clicked shopping list again
                // move to shopping list fragment
                val bundle = Bundle().apply {
                    putString("recipeSource", arguments?.getString("recipeSource"))
                }
                getNavController()?.navigateIfNotCurrent(R.id.action_shoppingList, bundle)
            }
        }
    }

    /**
     * Gives the host activity the view model's shopping analytics page data as this screen's name.
     */
    override fun getScreenName(): AnalyticsPageData = viewModel.shoppingAnalytics

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
