/*
 * Hosts a nested navigation graph for the saves tab and decides what it shows. Guests are sent to
 * the sign-up action with the toolbar hidden; signed-in users go to the saves action with the
 * landing destination from the fragment arguments. That decision, navigateToLanding, runs on every
 * session emission subscribed in onAttach, whenever the fragment is shown again, and on first view
 * creation. openDestination and getScreenName reach the SavesFragment shown in the nested host;
 * they do nothing or return null when another screen is shown.
 */
package com.fenbevex.android.foodnetwork.fragments.home.saves

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.veltavo.fnplus.shared.analytics.AnalyticsPageData
import com.veltavo.fnplus.shared.network.DeviceSessionProvider
import com.veltavo.fnplus.shared.utils.extensions.showToast
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.LandingDestination
import com.fenbevex.android.foodnetwork.activities.LandingNavigator
import com.fenbevex.android.foodnetwork.activities.MainActivity
import com.fenbevex.android.foodnetwork.activities.asLandingNavigator
import com.fenbevex.android.foodnetwork.app.ext.navigateIfNotCurrent
import com.fenbevex.android.foodnetwork.fragments.home.profile.UserProfileImageView
import com.fenbevex.android.foodnetwork.viewmodels.base.ViewModelFragment
import org.koin.android.ext.android.inject
import timber.log.Timber

class SavesNavigationFragment : ViewModelFragment<SavesViewModel>(
    viewModelClass = SavesViewModel::class,
    layoutRes = R.layout.fragment_saves_navigation
), MainActivity.ScreenNameProvider {

    companion object {
        private const val ARG_LANDING_DESTINATION_SAVES = "ARG_LANDING_DESTINATION_SAVES"
        private val TAG: String = SavesNavigationFragment::class.java.simpleName

        fun createFragment(landingDestination: LandingDestination.Saves): Fragment {
            return SavesNavigationFragment().apply {
                arguments = bundleOf(ARG_LANDING_DESTINATION_SAVES to landingDestination)
            }
        }
    }

    private lateinit var navigator: LandingNavigator

    private val authManager: DeviceSessionProvider by inject()

    override fun initViews(savedInstanceState: Bundle?) {
        val toolbar: Toolbar = requireView().findViewById(R.id.landingToolbar)
        val toolbarTitle = toolbar.findViewById<AppCompatTextView>(R.id.toolbarTitle)
        toolbarTitle.text = context?.getString(R.string.saves)
        val profileImageView = toolbar.findViewById<UserProfileImageView>(R.id.profileImage)
        profileImageView.visibility = View.GONE
    }

    /**
     * Null when the nested host's current fragment is not a SavesFragment, such as while sign-up
     * is shown.
     */
    fun getSavesFragment(): SavesFragment? =
        (getNavHostFragment()?.childFragmentManager?.primaryNavigationFragment as? SavesFragment)

    /**
     * Null when the fragment is not added, so callers skip navigation rather than use a child
     * fragment manager that needs a host.
     */
    private fun getNavController(): NavController? =
        if (isAdded) {
            (childFragmentManager.findFragmentById(R.id.navigationHost) as NavHostFragment?)?.navController
        } else {
            null
        }

    private fun getNavHostFragment(): NavHostFragment? =
        (childFragmentManager.primaryNavigationFragment as? NavHostFragment)

    fun openDestination(destination: LandingDestination.Saves) {
        getNavController()?.let { navController ->
            if (navController.currentDestination?.id == R.id.saves) {
                getSavesFragment()?.reset()
                getSavesFragment()?.handleLandingDestination(destination)
            }
        }
    }

    fun navigateToLanding() {
        // Fragments built without createFragment still need arguments, since requireArguments
        // throws otherwise; a missing entry falls back to a default Saves destination.
        val destination =
            requireArguments().getParcelable<LandingDestination>(ARG_LANDING_DESTINATION_SAVES)
                ?: LandingDestination.Saves()
        getNavController()?.let { navController ->
            val toolbar: Toolbar = requireView().findViewById(R.id.landingToolbar)
            // Visibility and route both re-read isGuest, so the latest session state wins over the
            // value that triggered the call.
            toolbar.isVisible = !authManager.isGuest()

            if (authManager.isGuest()) {
                navController.navigateIfNotCurrent(R.id.action_signUp)
            } else {
                navController.navigateIfNotCurrent(
                    R.id.action_saves,
                    bundleOf(ARG_LANDING_DESTINATION_SAVES to destination)
                )
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        navigator = asLandingNavigator()
        // Every emitted value, logged in or not, re-runs navigateToLanding; errors are only logged
        // and shown as a toast.
        addDisposables(
            authManager.observeSession().subscribe(
                { handleAuthState(it) },
                { handleAuthError(it) }
            )
        )
    }

    private fun handleAuthState(userLoggedInResult: Boolean?) {
        navigateToLanding()
    }

    private fun handleAuthError(error: Throwable?) {
        Timber.e(error, error?.localizedMessage)
        showToast(R.string.auth_new_error_something_went_wrong)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        // Re-evaluated when shown again because the session may have changed while the fragment
        // was hidden.
        if (!hidden) {
            navigateToLanding()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Skipped on recreation so the nested host keeps its restored back stack instead of
        // navigating again.
        if (savedInstanceState == null) {
            navigateToLanding()
        }
    }

    override fun bindViewModel(viewModel: SavesViewModel) {
        /* no-op */
    }

    override fun getScreenName(): AnalyticsPageData? {
        // Page data comes from the active tab of the shown SavesFragment, or is null when none is
        // shown.
        return getSavesFragment()?.getCurrentTabAnalytics()
    }
}
