/*
 * Hosts the auth navigation graph and reports back which auth type the user chose. Callers build
 * the launch intent with createIntent, and setupNavigation reads those extras, prepares the
 * toolbar, tracks any analytics link through AuthViewModel and sets the graph. On a fresh start,
 * onCreate can then switch the start destination to the login screen. Picking an auth type ends
 * the activity with RESULT_OK, while the up and close buttons first notify the shown AuthScreen.
 * Forced registration applies only in the onboarding flow; it hides the close menu and back arrow
 * and, while started, toggles the up arrow per destination.
 */
package com.fenbevex.android.foodnetwork.authorization

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.Menu
import android.view.MenuItem
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.utils.extensions.orFalse
import com.facebook.CallbackManager
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.LandingDestination
import com.fenbevex.android.foodnetwork.activities.MainActivity
import com.fenbevex.android.foodnetwork.util.setupActionBarWith
import com.fenbevex.android.foodnetwork.util.setBackArrowNoBg
import com.fenbevex.android.foodnetwork.viewmodels.base.ViewModelActivity
import kotlinx.android.synthetic.main.activity_new_auth.toolbar
import org.koin.android.ext.android.inject
import timber.log.Timber

class AuthActivity : ViewModelActivity<AuthViewModel>(AuthViewModel::class, R.layout.activity_new_auth), AuthNavigator {

    companion object {

        /**
         * Key of the result extra; its value is true only for LOGIN and false for SIGN_UP and
         * PASSWORD_RESET.
         */
        private const val KEY_AUTH_TYPE = "AUTH_TYPE_LOGIN"
        private const val KEY_IS_ON_BOARDING_FLOW = "KEY_IS_ON_BOARDING_FLOW"
        private const val KEY_IS_START_FROM_LOGIN = "KEY_IS_START_FROM_LOGIN"
        private const val KEY_FORCED_REGISTRATION = "KEY_FORCED_REGISTRATION"
        private const val KEY_NEW_SIGN_UP_DESCRIPTION = "KEY_NEW_SIGN_UP_DESCRIPTION"
        private const val KEY_ANALYTICS_LINK_DATA = "analytics_link_data"

        /**
         * Same as createIntent with every flag false and no analytics data or description.
         */
        fun createDefaultIntent(context: Context): Intent = createIntent(context, false, null)

        fun createIntent(
            context: Context,
            isOnBoardingFlow: Boolean = false,
            analyticsLinkData: AnalyticsLinkData? = null,
            isStartFromLogin: Boolean = false,
            isForcedRegistration: Boolean = false,
            newSignUpDescription: String? = null,
        ): Intent {

            return Intent(context, AuthActivity::class.java).apply {
                putExtra(KEY_IS_ON_BOARDING_FLOW, isOnBoardingFlow)
                putExtra(KEY_IS_START_FROM_LOGIN, isStartFromLogin)
                putExtra(KEY_FORCED_REGISTRATION, isForcedRegistration)
                putExtra(KEY_ANALYTICS_LINK_DATA, analyticsLinkData)
                // The description extra is added only when non-null, so a reader gets its default
                // for the missing key.
                newSignUpDescription?.let {
                    putExtra(KEY_NEW_SIGN_UP_DESCRIPTION, it)
                }
            }
        }

        /**
         * These live in the companion, so one set is shared by every AuthActivity instance and
         * each setupNavigation call overwrites it.
         */
        private lateinit var navController: NavController
        private lateinit var destinationChangeListener: NavController.OnDestinationChangedListener
        private lateinit var navHostFragment: NavHostFragment
    }

    private val handler = Handler()
    private val callbackManager: CallbackManager by inject()

    override fun onViewModelBound(viewModel: AuthViewModel) = Unit

    private var isForcedRegistration = false
    var isOnBoardingFlow = false
    var newSignUpDescription: String? = null

    override fun setupNavigation(savedInstanceState: Bundle?) {
        navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navController = navHostFragment.navController
        isOnBoardingFlow = intent.extras?.getBoolean(KEY_IS_ON_BOARDING_FLOW).orFalse()
        // Forced registration is honoured only inside the onboarding flow; the extra alone leaves
        // it false.
        isForcedRegistration = isOnBoardingFlow && intent.extras?.getBoolean(KEY_FORCED_REGISTRATION).orFalse()
        // With extras present but no description, the two-argument getString gives the empty
        // default; with no extras at all the result is null, which the title bundle below turns
        // into an empty string.
        newSignUpDescription = intent.extras?.getString(KEY_NEW_SIGN_UP_DESCRIPTION, "")

        // Shows the up arrow on every destination except the graph's start destination; it is
        // registered only in onStart and only for forced registration.
        destinationChangeListener = NavController.OnDestinationChangedListener { _, destination, _ ->
            supportActionBar?.setDisplayHomeAsUpEnabled(!isTopLevelDestination(destination))
        }
        setupViews(savedInstanceState)

        setupActionBar()
        handleAnalyticsLink()
        // Passes the description as the "title" argument to the graph's start destination.
        val bundle = Bundle()
        bundle.putString("title", newSignUpDescription ?: "")
        navController.setGraph(R.navigation.auth, bundle)
    }

    override fun showMessage(message: String) {
        createErrorSnackbar(findViewById(android.R.id.content), message).show()
    }

    override fun onAuthTypeSelected(type: AuthNavigator.AuthType) {
        finishWithResult(type)
    }

    private fun finishWithResult(type: AuthNavigator.AuthType) {
        val resultIntent = Intent().apply {
            putExtra(KEY_AUTH_TYPE, type == AuthNavigator.AuthType.LOGIN)
        }
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    // the start destination of the graph counts as the top level destination
    private fun isTopLevelDestination(destination: NavDestination? = null): Boolean {
        // With no argument the controller's current destination is checked, as closeAuth does;
        // otherwise the given destination's id is compared, as the change listener does.
        return when (destination) {
            null -> {
                val startDestination = navController.graph.startDestination
                navController.currentDestination?.id == startDestination
            }
            else -> navController.graph.startDestination == destination.id
        }
    }

    private fun setupActionBar() {

        setupActionBarWith(this, toolbar) {
            if (!isForcedRegistration) {
                setBackArrowNoBg()
            }
        }
    }

    private fun closeAuth(isUp: Boolean) {
        // If the nav host is not attached, no screen is notified and no navigation to home
        // happens.
        if (!navHostFragment.isAdded) return
        // The cast yields null when the primary fragment is not an AuthScreen, so both calls below
        // are skipped.
        val authScreen = navHostFragment.childFragmentManager.primaryNavigationFragment as? AuthScreen

        when (isUp) {
            // The Boolean returned by isHandlingBack is not used here.
            true -> authScreen?.isHandlingBack()
            else -> authScreen?.onClose()
        }

        // in the onboarding flow, closing from the starting fragment
        // navigates to home
        if (isOnBoardingFlow && isTopLevelDestination()) {
            startActivity(MainActivity.buildIntent(this, LandingDestination.Explore(LandingDestination.Explore.TabPosition.TopPicks), true))
        }
    }

    private fun handleAnalyticsLink() {
        // Nothing is tracked when the intent carries no analytics link.
        intent.getParcelableExtra<AnalyticsLinkData?>(KEY_ANALYTICS_LINK_DATA)?.let {
            this.viewModel.trackLink(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs only on a fresh start, not when recreated with saved state; navController must
        // already be set by setupNavigation here, or the lateinit access throws.
        if (savedInstanceState == null) {
            if (intent.extras?.getBoolean(KEY_IS_START_FROM_LOGIN) == true) {
                Timber.d("Switching start destination to Login screen")
                // The graph is changed and then reassigned so the controller picks up the new
                // start destination.
                val navGraph = navController.graph
                navGraph.setStartDestination(R.id.fragmentLogin)
                navController.graph = navGraph
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        var result = super.onCreateOptionsMenu(menu)
        // Forced registration gets no close action; otherwise the menu is inflated and true is
        // returned whatever super returned.
        if (!isForcedRegistration) {
            menuInflater.inflate(R.menu.menu_auth, menu)
            result = true
        }
        return result
    }

    override fun onDestroy() {
        super.onDestroy()
        // A null token removes every pending callback and message on this handler.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // closeAuth runs before onBackPressed so its top-level check still sees the
                // destination being left.
                closeAuth(true)
                onBackPressed()
                return true
            }
            R.id.actionClose -> {
                closeAuth(false)
                onBackPressed()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onStart() {
        super.onStart()
        if (isForcedRegistration) {
            navController.addOnDestinationChangedListener(destinationChangeListener)
        }
    }

    override fun onStop() {
        super.onStop()
        // Removal is unconditional, while adding in onStart happens only for forced registration.
        navController.removeOnDestinationChangedListener(destinationChangeListener)
    }
}
