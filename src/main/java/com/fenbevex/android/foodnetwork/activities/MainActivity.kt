/*
 * Shows one app destination at a time as a fragment in R.id.container_main, with a bottom
 * navigation bar, a side drawer and an app bar that older screens inflate on demand. Incoming
 * intents are parsed into a LandingDestination, either from the parcel or from a fragment tag
 * string, and handed to the view model through openDestination. Destinations the view model emits
 * on destinationsLiveEvent come back to navigateTo, which checks the matching bottom tab and then
 * swaps fragments in showDestination. The shared state is currentFragmentTag, the tag of the
 * visible fragment: it survives recreation through the saved state and drives back handling and
 * analytics lookups. The companion builds the intents that reach this path, so its extra keys and
 * tag strings must match the parser.
 */
package com.fenbevex.android.foodnetwork.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewStub
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.MenuCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import com.bumptech.glide.RequestManager
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants
import com.veltavo.fnplus.shared.analytics.AnalyticsPageData
import com.veltavo.fnplus.shared.network.dto.Filter
import com.veltavo.fnplus.shared.utils.ConfigProvider
import com.veltavo.fnplus.shared.utils.TextFormatter
import com.veltavo.fnplus.shared.utils.extensions.orFalse
import com.veltavo.fnplus.shared.utils.extensions.setVisibilityState
import com.veltavo.fnplus.shared.utils.extensions.startsWithIgnoreCase
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.navigation.NavigationView
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.killswitch.KillSwitchActivity
import com.fenbevex.android.foodnetwork.activities.mealplan.MealPlanControllerFragment
import com.fenbevex.android.foodnetwork.activities.mealplan.curated.CuratedMealPlanFragment
import com.fenbevex.android.foodnetwork.activities.mealplan.filteredmealplan.FilteredMealPlansListFragment
import com.fenbevex.android.foodnetwork.activities.onboard.ABTestVariants.DynamicFrontPorch.DynamicFrontPorchOnboardingActivity
import com.fenbevex.android.foodnetwork.activities.onboard.ABTestVariants.StaticFrontPorch.StaticFrontPorchOnboardingActivity
import com.fenbevex.android.foodnetwork.activities.onboard.saves.UniversalSavesOnBoardingActivity
import com.fenbevex.android.foodnetwork.activities.preferences.UserPreferencesActivity
import com.fenbevex.android.foodnetwork.activities.search.IngredientsBundle
import com.fenbevex.android.foodnetwork.activities.search.SearchFragment
import com.fenbevex.android.foodnetwork.activities.search.SearchLandingFragment
import com.fenbevex.android.foodnetwork.activities.search.SearchTab
import com.fenbevex.android.foodnetwork.activities.search.ingredient.IngredientSearchFragment
import com.fenbevex.android.foodnetwork.activities.search.ingredient.SearchByIngredientLandingFragment
import com.fenbevex.android.foodnetwork.activities.settings.SettingsActivity
import com.fenbevex.android.foodnetwork.authorization.AuthActivity
import com.fenbevex.android.foodnetwork.fragments.IngredientSearchUpsellFragment
import com.fenbevex.android.foodnetwork.fragments.home.explore.ExploreTabFragment
import com.fenbevex.android.foodnetwork.fragments.home.explore.tab.classes.ClassesFragment
import com.fenbevex.android.foodnetwork.fragments.home.explore.tab.ontv.chef.ChefDetailLandingFragment
import com.fenbevex.android.foodnetwork.fragments.home.explore.tab.recipes.RecipesFragment
import com.fenbevex.android.foodnetwork.fragments.home.explore.tab.sublanding.SubLandingFragment
import com.fenbevex.android.foodnetwork.fragments.home.explore.tab.toppicks.TopPicksFragment
import com.fenbevex.android.foodnetwork.fragments.home.saves.SavesFragment
import com.fenbevex.android.foodnetwork.fragments.home.saves.SavesNavigationFragment
import com.fenbevex.android.foodnetwork.fragments.home.shoppinglist.ShoppingListLandingFragment
import com.fenbevex.android.foodnetwork.fragments.saves.OnBoardingLandingFragment
import com.fenbevex.android.foodnetwork.fragments.skilldetail.SkillDetailTabFragment
import com.fenbevex.android.foodnetwork.fragments.skillindex.SkillIndexLandingPageFragment
import com.fenbevex.android.foodnetwork.repositories.OnBoardingVariantRepository.OnBoardingVariant
import com.fenbevex.android.foodnetwork.services.NotesSyncService
import com.fenbevex.android.foodnetwork.util.BuildVariant
import com.fenbevex.android.foodnetwork.util.NavTabUtils
import com.fenbevex.android.foodnetwork.util.SessionUtils
import com.fenbevex.android.foodnetwork.util.extensions.isRestartEnabled
import com.fenbevex.android.foodnetwork.viewmodels.deeplink.DeepLinkActivity
import com.fenbevex.android.foodnetwork.views.FadingAppbarLayout
import org.koin.android.ext.android.inject
import java.util.Locale

/**
 * The activity acts as the bottom-bar listener and as the LandingNavigator itself, and gets its
 * layout and view model type through the DeepLinkActivity constructor.
 */
class MainActivity :
    DeepLinkActivity<LandingViewModel>(LandingViewModel::class, R.layout.activity_main),
    BottomNavigationView.OnNavigationItemSelectedListener,
    LandingNavigator {

    /**
     * While true, bottom-bar clicks return false at once, so no destination opens and the tapped
     * item is not shown as selected.
     */
    private var navigationLocked = false
    /**
     * The drawer header inflated in setupDrawer. It stays null before that, which is why
     * updateHeader reaches every header view through ?. .
     */
    private var headerView: View? = null

    private val analyticsTracker: ConfigProvider by inject()
    private val sessionUtils: SessionUtils by inject()
    private val glide: RequestManager by inject()

    /**
     * The tag of the fragment last put forward by showDestination. It is empty until the first
     * navigation, written to the saved state in onSaveInstanceState and read back in onCreate, so
     * back presses and screen-name lookups still find the right fragment after recreation.
     */
    private var currentFragmentTag = ""
    /**
     * Worked out on each read: the Explore fragment reports its own tab, so going back to Explore
     * keeps the tab the user left. It falls back to TopPicks when no fragment holds that tag or it
     * is another type.
     */
    private val currentTabPosition get() =
        when (val fragment =
            supportFragmentManager.findFragmentByTag(ExploreTabFragment.TAG)) {
            is ExploreTabFragment -> fragment.getCurrentTabPosition()
            else -> LandingDestination.Explore.TabPosition.TopPicks
        }

    companion object {

        /**
         * Extra keys shared by buildIntent (writer) and parseLandingDestination / onNewIntent
         * (readers). A key changed on one side only makes the reader fall back to its defaults.
         */
        private const val LANDING_DESTINATION_ARG = "ARG_LANDING_DESTINATION"
        private const val INITIAL_FRAGMENT_TAG_ARG = "INITIAL_FRAGMENT_TAG"
        private const val FRESH_START_ARG = "ARG_FRESH_START"
        private const val FROM_RECIPE_ARG = "recipe_source"
        private const val CURATED_MEAL_PLAN_ID_ARG = "MEAL_PLAN_ID_EXTRA"
        private const val FILTERED_MEAL_PLAN_SEARCH_URL_ARG = "MEAL_PLAN_SEARCH_URL_EXTRA"
        private const val FILTERED_MEAL_PLAN_QUERY_ARG = "MEAL_PLAN_QUERY_EXTRA"
        private const val FILTERED_MEAL_PLAN_STICKY_FILTERS_ARG = "MEAL_PLAN_FILER_EXTRA"
        private const val FILTERED_MEAL_PLAN_APPLIED_FILTERS_ARG = "MEAL_PLAN_APPLIED_FILTERS_EXTRA"
        private const val FILTERED_MEAL_PLAN_TOPIC_NAME_ARG = "MEAL_PLAN_TOPIC_NAME_EXTRA"

        /**
         * Tag values written into intents by getTabTag. parseLandingDestination lowercases the
         * incoming tag before matching, so each of these must itself be lowercase or it can never
         * match.
         */
        private const val TOP_PICKS_TAG = "explore"
        private const val CLASSES_TAG = "classes"
        private const val RECIPES_TAG = "recipes"
        private const val ONTV_TAG = "ontv"
        private const val SHOWS_TAG = "shows"
        private const val HOW_TOS_TAG = "how_tos"
        private const val SHOP_TAG = "shop"
        private const val BROWSE_MEAL_PLAN_TAB_TAG = "meal_plan_browse"
        private const val OWN_MEAL_PLAN_TAB_TAG = "meal_plan_own"
        private const val CURATED_MEAL_PLAN_TAG = "curated_meal_plan"
        private const val SAVES_TAB_TAG = "saves"
        private const val SHOPPING_LIST_TAB_TAG = "shopping_list"
        private const val FILTERED_MEAL_PLAN_TAG = "meal_plan_filtered"

        /**
         * Saved-state key for currentFragmentTag, the tag that stops a second onboarding fragment
         * from being added, and the keys for error texts carried in intents and activity results.
         */
        private const val STATE_ACTIVE_FRAGMENT = "STATE_ACTIVE_FRAGMENT"
        private const val TAG_FRAGMENT_ON_BOARDING = "TAG_FRAGMENT_ON_BOARDING"
        private const val INITIAL_ERROR_MESSAGE = "INITIAL_ERROR_MESSAGE"
        private const val SHOPPING_ERROR_MESSAGE_KEY = "key_error_message"

        /**
         * Request codes that onActivityResult branches on. navigateToAuth uses
         * AUTHENTICATE_FOR_RESULT_REQUEST_CODE, and the three values must stay distinct so each
         * result reaches one branch.
         */
        private const val SAVES_AUTHENTICATE_FOR_RESULT_REQUEST_CODE = 100
        private const val LOGOUT_ACCOUNT_INVALIDATED_REQUEST_CODE = 101
        private const val AUTHENTICATE_FOR_RESULT_REQUEST_CODE = 102

        /**
         * Returns the fragment tag that is put in the intent for the given destination.
         */
        fun getTabTag(destination: LandingDestination): String? {
            // Destinations without an entry here (search, sub-landing, skill, chef and ingredient
            // screens) yield null. An intent built for one of them carries only the parcel and no
            // tag.
            return when {
                destination is LandingDestination.Explore -> {
                    when (destination.tab) {
                        LandingDestination.Explore.TabPosition.TopPicks -> {
                            TOP_PICKS_TAG
                        }
                        LandingDestination.Explore.TabPosition.Classes -> {
                            CLASSES_TAG
                        }
                        LandingDestination.Explore.TabPosition.Recipes -> {
                            RECIPES_TAG
                        }
                        LandingDestination.Explore.TabPosition.OnTv -> {
                            ONTV_TAG
                        }
                        LandingDestination.Explore.TabPosition.Shows -> {
                            SHOWS_TAG
                        }
                        LandingDestination.Explore.TabPosition.HowTos -> {
                            HOW_TOS_TAG
                        }
                        LandingDestination.Explore.TabPosition.Shop -> {
                            SHOP_TAG
                        }
                    }
                }
                destination is LandingDestination.MealPlanning -> {
                    when (destination.tab) {
                        LandingDestination.MealPlanning.TabPosition.Browse -> {
                            BROWSE_MEAL_PLAN_TAB_TAG
                        }
                        LandingDestination.MealPlanning.TabPosition.MyPlan -> {
                            OWN_MEAL_PLAN_TAB_TAG
                        }
                    }
                }
                destination is LandingDestination.CuratedMealPlan -> {
                    CURATED_MEAL_PLAN_TAG
                }
                destination is LandingDestination.Saves -> {
                    SAVES_TAB_TAG
                }
                destination is LandingDestination.ShoppingList -> {
                    SHOPPING_LIST_TAB_TAG
                }
                destination is LandingDestination.FilteredMealPlan -> {
                    FILTERED_MEAL_PLAN_TAG
                }
                else -> null
            }
        }

        /**
         * With no destination the intent has no extras at all, so parseLandingDestination falls
         * through to Explore / TopPicks. With a destination it carries both the parcel and the
         * tag.
         */
        fun buildIntent(
            context: Context,
            destination: LandingDestination? = null,
            fresh: Boolean = false
        ): Intent {
            return Intent(context, MainActivity::class.java).apply {
                if (destination != null) {
                    // CLEAR_TOP drops activities stacked above this one. Adding SINGLE_TOP keeps
                    // the running instance and delivers the intent to onNewIntent. A fresh start
                    // leaves SINGLE_TOP out, so in the default launch mode the instance is
                    // recreated and onCreate reads FRESH_START_ARG.
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    if (!fresh) {
                        flags = flags or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    }
                    // The tag is a fallback only. parseLandingDestination returns the parcel when
                    // present and reads this tag just when the parcel is missing.
                    putExtra(INITIAL_FRAGMENT_TAG_ARG, getTabTag(destination))
                    putExtra(FRESH_START_ARG, fresh)
                    // The meal plan id is stored separately so the tag path can rebuild a
                    // CuratedMealPlan destination without the parcel.
                    if (destination is LandingDestination.CuratedMealPlan) {
                        putExtra(CURATED_MEAL_PLAN_ID_ARG, destination.mealPlanId)
                    }
                    if (destination is LandingDestination.FilteredMealPlan) {
                        putExtra(FILTERED_MEAL_PLAN_SEARCH_URL_ARG, destination.searchUrl)
                        putExtra(FILTERED_MEAL_PLAN_TOPIC_NAME_ARG, destination.topicName)
                        putExtra(FILTERED_MEAL_PLAN_QUERY_ARG, destination.query)
                        // The sets are copied into HashSet so they can travel as Serializable
                        // extras. parseLandingDestination casts them back with as?
                        // HashSet<String> and HashSet<Filter>, so a different set type here would
                        // silently turn into an empty set.
                        putExtra(FILTERED_MEAL_PLAN_STICKY_FILTERS_ARG, destination.stickyFilters.toHashSet())
                        putExtra(FILTERED_MEAL_PLAN_APPLIED_FILTERS_ARG, destination.appliedFilters.toHashSet())
                    }
                    // Written last, but it is the first thing parseLandingDestination looks for,
                    // so it wins over every extra above.
                    putExtra(LANDING_DESTINATION_ARG, destination)
                }
            }
        }

        /**
         * Creates an intent to be used for a specific tab.
         */
        fun createIntentForTab(context: Context, destination: String): Intent =
            buildIntent(context).apply {
                // No destination is passed, so no parcel is written. The raw string alone decides
                // the screen, and an unknown string lands on Explore / TopPicks. The flags are
                // replaced outright, so SINGLE_TOP is never set here.
                putExtra(INITIAL_FRAGMENT_TAG_ARG, destination)
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            }

        fun createShoppingListIntent(context: Context, sourceId: String?): Intent =
            buildIntent(context, LandingDestination.ShoppingList(sourceId), true).apply {
                // The source id also goes in its own extra, which the tag path in
                // parseLandingDestination reads, while the parcel path takes it from
                // ShoppingList(sourceId).
                this.putExtra(FROM_RECIPE_ARG, sourceId)
            }
    }

    // region LandingViewModel

    override fun initViews(savedInstanceState: Bundle?) {
        // Setup runs in this order: the first launch is recorded, the toolbar is cleared, the
        // drawer is built (this sets headerView before any login update reaches updateHeader), and
        // last the bottom bar is wired.
        viewModel.recordFirstLaunch()
        setupToolbar()
        setupDrawer()
        findViewById<BottomNavigationView>(R.id.nav_bottom).apply {
            // A null tint list makes the bar draw each icon drawable in its own colours instead of
            // tinting it.
            itemIconTintList = null
            setOnNavigationItemSelectedListener(this@MainActivity)
        }
    }

    override fun observeViewModel(viewModel: LandingViewModel) {
        with(viewModel) {
            // Every destination the view model emits comes through here, so bottom-bar clicks,
            // intents and results all share one path into navigateTo.
            destinationsLiveEvent.observe(this@MainActivity) { navigateTo(it) }
            // A new user first needs the experiment arm, so loadOnboardingSource is asked for it
            // and the answer arrives on the next observer. Every other variant is handled at once
            // with an empty arm.
            onBoardingVariantsLiveEvent.observe(this@MainActivity) {
                if (it == OnBoardingVariant.NewUserVariant) {
                    loadOnboardingSource()
                } else {
                    handleOnBoardingIntent(it, "")
                }
            }
            onboardingVariantWithSourceLiveDataEvent.observe(this@MainActivity) {
                // A pair without a variant is dropped. The arm in second may be null, which
                // getOnboardingIntent treats like any unknown arm.
                val variant = it.first ?: return@observe
                val source = it.second
                handleOnBoardingIntent(variant, source)
            }
            navSignalLiveEvent.observe(this@MainActivity) {
                // The restart signal brings up a plain instance with no extras, above everything
                // else, which lands on Explore / TopPicks.
                val intent = buildIntent(this@MainActivity).apply {
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                }
                startActivity(intent)
            }
            loggedIn.observe(this@MainActivity) {
                // The header is refreshed on every login change. Only a change to logged in, with
                // restart enabled, also triggers a restart.
                updateHeader(it)

                if (it && isRestartEnabled()) {
                    viewModel.triggerRestart()
                }
            }
            feedbackEmailIntentsLiveEvent.observe(this@MainActivity) { startActivity(it) }
            restartSignalLiveEvent.observe(this@MainActivity) {
                // Each restart signal starts the notes sync service once.
                startService(NotesSyncService.createIntent(this@MainActivity))
            }
            sessionExpired.observe(this@MainActivity) {
                // The expiry message is shown over the whole content view, not in the coordinator
                // above the bottom bar.
                val rootView = findViewById<View>(android.R.id.content)
                makeSnackbar(
                    rootView,
                    getString(R.string.gigya_account_invalidated_error_msg)
                ).show()
            }
        }

        // Asks for the notification permission by its string name, each time observers are
        // attached. The callback body is empty.
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            // This returns a boolean representing the permission status
        }.launch("android.permission.POST_NOTIFICATIONS")
    }

    // endregion

    // region NavItemSelected
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Returning false leaves the previous tab checked.
        if (navigationLocked) return false

        when (item.itemId) {
            // Explore reopens at the tab the Explore fragment currently shows, not always at
            // TopPicks.
            R.id.exploreTab -> currentTabPosition.also { currentPosition ->
                viewModel.openDestination(LandingDestination.Explore(currentPosition))
            }

            R.id.mealPlanningTab -> viewModel.openDestination(LandingDestination.MealPlanning())
            R.id.searchTab -> viewModel.openDestination(LandingDestination.SearchByIngredientLanding())
            R.id.savesTab -> viewModel.openDestination(LandingDestination.Saves())
            R.id.shoppingList -> viewModel.openDestination(LandingDestination.ShoppingList())
        }

        // True tells the bar to show the item as selected, even though the destination switch
        // happens later through the view model.
        return true
    }

    override fun startIntents(intentList: List<Intent>) {
        //  The first intent is shown in this activity,
        //  the remaining ones are started as separate activities.
        intentList.forEachIndexed { i, intent ->
            if (i == 0) {
                // The first intent is parsed like a launch intent and shown here. Its flags are
                // not used.
                navigateTo(parseLandingDestination(intent))
            } else {
                startActivity(intent)
            }
        }
    }
    //endregion

    override fun navigateTo(destination: LandingDestination) {
        // The tab is checked before the fragment swap, so the bar already matches while the
        // transaction is pending.
        updateBottomNav(destination)
        showDestination(destination)
    }

    override fun navigateToSearchResults(queryTerm: String, tab: SearchTab, ingredients: IngredientsBundle?) {
        // Search results have no tag in getTabTag, so they can only be reached in-app through this
        // path.
        navigateTo(
            LandingDestination.SearchResults(
                queryTerm,
                tab,
                ingredients
            )
        )
    }

    // region Navigations

    /**
     * The main layout holds no toolbar: each screen sets its own (setupActionBarWith), so none is
     * set until the first one does.
     */
    private fun setupToolbar() = setSupportActionBar(null)

    /** The error snackbar over the whole content view. */
    private fun makeSnackbar(rootView: View, message: String): Snackbar = createErrorSnackbar(rootView, message)

    /** A plain snackbar in the coordinator above the bottom bar. */
    private fun makeContainerSnackbar(container: CoordinatorLayout, message: CharSequence): Snackbar =
        Snackbar.make(container, message, Snackbar.LENGTH_LONG)

    /**
     * Public so that hosted screens can pin the drawer shut and release it. showDestination resets
     * the lock on the next navigation anyway.
     */
    fun lockDrawer() = findViewById<DrawerLayout>(R.id.drawerLayout).setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
    fun unlockDrawer() = findViewById<DrawerLayout>(R.id.drawerLayout).setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
    private fun closeDrawer() = findViewById<DrawerLayout>(R.id.drawerLayout).closeDrawers()

    /**
     * Experiment arms map to onboarding screens: "b" and every unknown or null arm give the static
     * variant, and "c" gives the dynamic one.
     */
    private fun getOnboardingIntent(arm: String?): Intent {
        return when (arm) {
            "b" -> StaticFrontPorchOnboardingActivity.createIntent(this)
            "c" -> DynamicFrontPorchOnboardingActivity.createIntent(this)
            else -> StaticFrontPorchOnboardingActivity.createIntent(this)
        }
    }

    private fun parseLandingDestination(intent: Intent?): LandingDestination {
        // A parcelled destination is returned as is, so none of the extras read below apply to it.
        intent?.extras?.getParcelable<LandingDestination>(LANDING_DESTINATION_ARG)?.let {
            return it
        }
        // Lowercasing makes the match case-insensitive. For example, "Recipes" becomes "recipes"
        // and opens Explore on the Recipes tab.
        return when (intent?.extras?.getString(INITIAL_FRAGMENT_TAG_ARG)?.lowercase(Locale.ROOT)) {
            CLASSES_TAG -> LandingDestination.Explore(LandingDestination.Explore.TabPosition.Classes)
            RECIPES_TAG -> LandingDestination.Explore(LandingDestination.Explore.TabPosition.Recipes)
            TOP_PICKS_TAG -> LandingDestination.Explore(LandingDestination.Explore.TabPosition.TopPicks)
            HOW_TOS_TAG -> LandingDestination.Explore(LandingDestination.Explore.TabPosition.HowTos)
            SHOP_TAG -> LandingDestination.Explore(LandingDestination.Explore.TabPosition.Shop)
            ONTV_TAG -> LandingDestination.Explore(LandingDestination.Explore.TabPosition.OnTv)
            SHOWS_TAG -> LandingDestination.Explore(LandingDestination.Explore.TabPosition.Shows)
            SAVES_TAB_TAG -> LandingDestination.Saves()
            SHOPPING_LIST_TAB_TAG -> {
                // On this path the recipe source comes only from FROM_RECIPE_ARG. It is null when
                // that extra is absent.
                val sourceId = intent?.extras?.getString(FROM_RECIPE_ARG)
                LandingDestination.ShoppingList(sourceId)
            }
            BROWSE_MEAL_PLAN_TAB_TAG -> LandingDestination.MealPlanning(
                LandingDestination.MealPlanning.TabPosition.Browse
            )
            FILTERED_MEAL_PLAN_TAG -> {
                // Missing strings become empty strings, and a missing or differently typed set
                // becomes an empty set, so a bare tag still opens an unfiltered list. The starting
                // screen is left to the class default.
                LandingDestination.FilteredMealPlan(
                    searchUrl = intent?.getStringExtra(FILTERED_MEAL_PLAN_SEARCH_URL_ARG) ?: "",
                    query = intent?.getStringExtra(FILTERED_MEAL_PLAN_QUERY_ARG) ?: "",
                    stickyFilters = intent?.getSerializableExtra(FILTERED_MEAL_PLAN_STICKY_FILTERS_ARG) as? HashSet<String>
                        ?: emptySet(),
                    appliedFilters = intent?.getSerializableExtra(FILTERED_MEAL_PLAN_APPLIED_FILTERS_ARG) as? HashSet<Filter>
                        ?: emptySet(),
                    topicName = intent?.getStringExtra(FILTERED_MEAL_PLAN_TOPIC_NAME_ARG) ?: ""
                )
            }
            OWN_MEAL_PLAN_TAB_TAG -> LandingDestination.MealPlanning(
                LandingDestination.MealPlanning.TabPosition.MyPlan
            )
            // The id may be null here when the tag arrived without CURATED_MEAL_PLAN_ID_ARG.
            CURATED_MEAL_PLAN_TAG -> LandingDestination.CuratedMealPlan(
                intent?.getStringExtra(CURATED_MEAL_PLAN_ID_ARG)
            )
            // The fragment tags are lowercased here too, because the incoming tag was lowercased.
            // Both entries record TopPicksFragment.TAG as the screen to return to.
            IngredientSearchFragment.fragmentTag.lowercase(Locale.ROOT) -> LandingDestination.IngredientSearch(
                IngredientsBundle(TopPicksFragment.TAG)
            )
            IngredientSearchUpsellFragment.TAG.lowercase(Locale.ROOT) -> LandingDestination.IngredientSearchUpsell(
                TopPicksFragment.TAG
            )
            else -> {
                // Null, unknown and "profile…" tags all end here. handleProfileIntent then relies
                // on getting an Explore destination back for a profile tag.
                LandingDestination.Explore(LandingDestination.Explore.TabPosition.TopPicks)
            }
        }
    }

    /**
     * The optional screen name is shown as the sign-up description. With isForResult the result
     * comes back under AUTHENTICATE_FOR_RESULT_REQUEST_CODE and opens the diet preferences in
     * onActivityResult.
     */
    private fun navigateToAuth(
        openingScreenName: String? = null,
        isForResult: Boolean = false
    ) {
        val intent = AuthActivity.createIntent(
            context = this,
            newSignUpDescription = openingScreenName
        )
        if (isForResult) {
            startActivityForResult(intent, AUTHENTICATE_FOR_RESULT_REQUEST_CODE)
        } else {
            startActivity(intent)
        }
    }

    /**
     * The profile edit and help pages both go through siteLink and then openUrl, so both follow
     * the configured server.
     */
    private fun openEditProfileLink() {
        this.openUrl(
            this.siteLink(
                R.string.settings_edit_profile_link
            )
        )
    }

    private fun openKitchenHelpLink() {
        this.openUrl(
            this.siteLink(
                R.string.settings_kitchen_help_link
            )
        )
    }

    /**
     * The site page [link] names, on the origin of the config path setting when that holds an
     * absolute URL (a content server on this machine), as the API modules take their base from it.
     */
    private fun siteLink(link: Int): String {
        // Takes the path of the string resource and resolves it against the saved config URL,
        // which keeps that URL's scheme, host and port and replaces its path. With no saved value,
        // or one okhttp cannot parse, the resource URL is used unchanged.
        val url = getString(link)
        return com.veltavo.fnplus.shared.utils.AppPreferences.getString(this, "com.inthekitchen.sni.itk.util.PREFS_CONFIG_PATH_KEY")
            ?.let { okhttp3.HttpUrl.parse(it)?.resolve(Uri.parse(url).path.orEmpty())?.toString() } ?: url
    }

    /**
     * Turns a stored fragment tag back into a destination for back navigation. Sub-landing and
     * skill pages get empty titles and URLs, and a null or unknown tag opens the search landing.
     */
    private fun navigateFromTag(tag: String?) {
        navigateTo(when (tag) {
            TopPicksFragment.TAG -> LandingDestination.Explore(LandingDestination.Explore.TabPosition.TopPicks)
            ClassesFragment.TAG -> LandingDestination.Explore(LandingDestination.Explore.TabPosition.Classes)
            RecipesFragment.TAG -> LandingDestination.Explore(LandingDestination.Explore.TabPosition.Recipes)
            SubLandingFragment.TAG -> LandingDestination.SubLandingPage("", "")
            SkillIndexLandingPageFragment.TAG -> LandingDestination.SKillLandingPage("", "")
            SearchByIngredientLandingFragment.tag -> LandingDestination.SearchByIngredientLanding()
            else -> {
                LandingDestination.SearchLanding()
            }
        })
    }

    private fun launchLogin() {
        // Opens the auth screen on its login step, without waiting for a result.
        startActivity(
            AuthActivity.createIntent(
                context = this,
                isStartFromLogin = true
            )
        )
    }

    /**
     * Only asks for the email intent. The feedbackEmailIntentsLiveEvent observer starts it.
     */
    private fun giveFeedback() = viewModel.emitFeedbackEmailIntent()

    private fun openDietAndAllergy() {
        // The tracking session starts before the branch, so both outcomes are counted. A null
        // tracking id becomes an empty string for the preferences screen.
        viewModel.trackingSessionStart()
        if (viewModel.loggedIn.value == true) {
            val bookMarkId = viewModel.getTrackingId()
            startActivity(UserPreferencesActivity.createIntent(this, bookMarkId.orEmpty()))
        } else {
            // A logged-out user signs up first, and the result code brings them to the diet
            // preferences afterwards.
            navigateToAuth(getString(R.string.auth_new_sign_up_diet_and_allergy_description), true)
        }
    }

    private fun openSettings() {
        startActivity(SettingsActivity.createIntent(this))
    }

    private fun openUrl(url: String) {
        val navigationIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // When no installed app can open the URL, a toast appears instead of startActivity
        // failing.
        if (navigationIntent.resolveActivity(packageManager) != null) {
            startActivity(navigationIntent)
        } else {
            Toast.makeText(
                this,
                getString(R.string.error_no_application),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun handleProfileIntent(destination: LandingDestination, intent: Intent?) {
        val profileFragment = intent?.getStringExtra(INITIAL_FRAGMENT_TAG_ARG)
        // Works on the destination parseLandingDestination made from the same intent. A tag such
        // as "Profile…" is unknown, so it becomes Explore, and this opens the drawer on top of
        // Explore.
        if (profileFragment != null &&
            destination is LandingDestination.Explore &&
            profileFragment.startsWithIgnoreCase("profile")
        ) {
            navigateUp()
        }
    }

    private fun showSubscriptionComplete() {
        // Uses the coordinator above the bottom bar, so the snackbar is not covered by it.
        val rootView = findViewById<CoordinatorLayout>(R.id.laySnackContainer)
        makeContainerSnackbar(rootView, TextFormatter.format(this.getString(R.string.aab_subscription_complete))).show()
    }

    private fun showDestination(destination: LandingDestination) {
        // Each destination's fragment tag. The reuse casts further down rely on the fragment found
        // under a tag being the type createFragment builds for that destination.
        val tag = when (destination) {
            is LandingDestination.Explore -> ExploreTabFragment.TAG
            is LandingDestination.MealPlanning -> MealPlanControllerFragment.TAG
            is LandingDestination.CuratedMealPlan -> CuratedMealPlanFragment.logTag
            is LandingDestination.FilteredMealPlan -> FilteredMealPlansListFragment.TAG
            is LandingDestination.Saves -> SavesFragment.TAG
            is LandingDestination.SubLandingPage -> SubLandingFragment.TAG
            is LandingDestination.ShoppingList -> ShoppingListLandingFragment.TAG
            is LandingDestination.SearchLanding -> SearchLandingFragment.TAG
            is LandingDestination.SearchResults -> SearchFragment.TAG
            is LandingDestination.IngredientSearch -> IngredientSearchFragment.fragmentTag
            is LandingDestination.IngredientSearchUpsell -> IngredientSearchUpsellFragment.TAG
            is LandingDestination.SKillLandingPage -> SkillIndexLandingPageFragment.TAG
            is LandingDestination.SKillDetailPage -> SkillDetailTabFragment.TAG
            is LandingDestination.SearchByIngredientLanding -> SearchByIngredientLandingFragment.tag
            is LandingDestination.ChefDetailLandingPage -> ChefDetailLandingFragment.TAG
        }

        // Here we set the drawerLock.
        // Search, search results, curated meal plan, ingredient search, ingredient search upsell
        // and chef detail destinations lock the drawer closed.
        val drawerLock = if (destination !is LandingDestination.SearchLanding &&
            destination !is LandingDestination.SearchResults &&
            destination !is LandingDestination.CuratedMealPlan &&
            destination !is LandingDestination.IngredientSearch &&
            destination !is LandingDestination.IngredientSearchUpsell &&
            destination !is LandingDestination.ChefDetailLandingPage) {
            DrawerLayout.LOCK_MODE_UNDEFINED
        } else {
            DrawerLayout.LOCK_MODE_LOCKED_CLOSED
        }
        // UNDEFINED puts the drawer back to its default lock mode, so a lock left by one screen
        // does not outlive it.
        findViewById<DrawerLayout>(R.id.drawerLayout).setDrawerLockMode(drawerLock)

        // foundFragment is the one for the target. currentFragment is the one on screen now and
        // may be the same fragment when a destination is reopened.
        val foundFragment = supportFragmentManager.findFragmentByTag(tag)
        val currentFragment = if (currentFragmentTag.isNotBlank()) {
            supportFragmentManager.findFragmentByTag(currentFragmentTag)
        } else {
            null
        }

        val transaction = supportFragmentManager.beginTransaction()

        currentFragment?.let { fragment ->
            when (fragment) {
                is SubLandingFragment,
                is SearchFragment -> {
                    // Search and sub-landing stay hidden, with their state, only when a curated
                    // meal plan opens over them and their view still exists. For example, search →
                    // curated plan hides search, while search → saves removes it.
                    if (destination !is LandingDestination.CuratedMealPlan || fragment.view == null) {
                        transaction.remove(fragment)
                    } else {
                        transaction.hide(fragment)
                    }
                }
                is FilteredMealPlansListFragment -> {
                    // A filtered list is dropped when the meal planning controller is the target,
                    // so a later filtered visit builds a fresh list.
                    if (foundFragment is MealPlanControllerFragment || fragment.view == null) {
                        transaction.remove(fragment)
                    } else {
                        transaction.hide(fragment)
                    }
                }
                is CuratedMealPlanFragment,
                is IngredientSearchFragment,
                is IngredientSearchUpsellFragment,
                is SkillIndexLandingPageFragment,
                is SkillDetailTabFragment,
                is ChefDetailLandingFragment -> transaction.remove(fragment)
                else -> {
                    // Most screens are hidden to keep their state. One whose view is already gone
                    // is removed, because it could not be shown again.
                    if (fragment.view == null) {
                        transaction.remove(fragment)
                    } else {
                        transaction.hide(fragment)
                    }
                }
            }
        }

        // A new instance is built when none exists under the tag, when its view is gone, or when
        // it is no longer added or is being removed or detached.
        if (foundFragment == null ||
            foundFragment.view == null ||
            !isFragmentActive(foundFragment)
        ) {
            // Any stale instance is removed first, so two fragments never share the tag. One
            // already being removed is left alone.
            if (foundFragment != null && !foundFragment.isRemoving) {
                transaction.remove(foundFragment)
            }
            val fragment = createFragment(destination)
            transaction.add(R.id.container_main, fragment, tag)
        } else {
            // Reuse path. Each cast relies on the tag mapping at the top of this method and on
            // createFragment. Saves is stored under SavesFragment.TAG but is always created as
            // SavesNavigationFragment, so the cast to SavesNavigationFragment holds only while
            // both places stay in step.
            transaction.show(foundFragment)
            when (destination) {
                is LandingDestination.Saves -> {
                    val fragment = foundFragment as SavesNavigationFragment
                    fragment.openDestination(destination)
                }
                is LandingDestination.Explore -> {
                    val fragment = foundFragment as ExploreTabFragment
                    fragment.navigateToTab(destination.tab)
                }
                is LandingDestination.SearchLanding -> {
                    val fragment = foundFragment as SearchLandingFragment
                    fragment.reset()
                }
                is LandingDestination.MealPlanning -> {
                    val fragment = foundFragment as MealPlanControllerFragment
                    fragment.openTab(destination.tab)
                }
                is LandingDestination.CuratedMealPlan -> {
                }
                is LandingDestination.FilteredMealPlan -> {
                    val fragment = foundFragment as FilteredMealPlansListFragment
                    // Only a start from Browse pushes new topic, URL and filters into the existing
                    // list and pins the drawer shut. Other starts show the list as it was.
                    if (destination.startedFrom == LandingDestination.FilteredMealPlan.FromScreen.Browse) {
                        fragment.setTopicName(destination.topicName)
                        fragment.setSearchUrl(destination.searchUrl)
                        fragment.setStickyFilters(destination.stickyFilters)
                        fragment.applyFilters(destination.appliedFilters)
                        lockDrawer()
                    }
                }
                is LandingDestination.SearchResults -> {
                }
                is LandingDestination.SubLandingPage -> {

                }
                is LandingDestination.ShoppingList -> {
                    val fragment = foundFragment as ShoppingListLandingFragment
                    // Reusing the shopping list still gives it a chance to show its onboarding.
                    fragment.showOnBoardingIfNeeded()
                }
                is LandingDestination.SearchByIngredientLanding -> {

                }
                is LandingDestination.IngredientSearch -> {
                }
                is LandingDestination.IngredientSearchUpsell -> {
                }
                is LandingDestination.SKillLandingPage -> {

                }
                is LandingDestination.SKillDetailPage -> {

                }
                is LandingDestination.ChefDetailLandingPage -> {

                }
            }
        }
        // commit only schedules the transaction, while currentFragmentTag changes at once. A
        // findFragmentByTag right after may not yet see a newly added fragment.
        transaction.commit()
        currentFragmentTag = tag
    }

    // endregion

    // region Helper methods

    private fun showLogoutDialog() {
        // Logging out happens only on the positive button. Cancel or a tap outside the dialog just
        // dismisses it.
        AlertDialog.Builder(this, R.style.DefaultAlert)
            .setMessage(getString(R.string.alert_logout_message))
            .setNegativeButton(getString(R.string.alert_logout_cancel)) { dialog, _ -> dialog.cancel() }
            .setPositiveButton(getString(R.string.alert_logout_accept)) { _, _ ->
                viewModel.logout(this)

                // The menu is rebuilt from XML so items renamed while logged in (such as the diet
                // title set in navigateUp) return to their defaults. Visibility is then set again
                // by updateHeader when loggedIn changes.
                val navigationView = findViewById<NavigationView>(R.id.navigationView)
                navigationView.menu.clear()
                navigationView.inflateMenu(R.menu.menu_drawer)
            }
            .setCancelable(true)
            .create()
            .show()
    }

    private fun handleOnBoardingIntent(onboardingVariant: OnBoardingVariant, arm: String?) {
        // New users always get an onboarding screen. Other variants act only while Explore is the
        // checked tab and otherwise return without starting anything.
        val intent = if (onboardingVariant == OnBoardingVariant.NewUserVariant) {
            getOnboardingIntent(arm)
        } else {
            val navBottom = findViewById<BottomNavigationView>(R.id.nav_bottom)
            // Reads the bar's checked item, which updateBottomNav keeps in step with the last
            // destination.
            val isExploreSelected = navBottom.menu.findItem(R.id.exploreTab)?.isChecked == true

            if (onboardingVariant == OnBoardingVariant.UniversalSavesPromptVariant) {
                if (isExploreSelected) {
                    UniversalSavesOnBoardingActivity.createIntent(this@MainActivity)
                } else {
                    return
                }
            } else if (onboardingVariant == OnBoardingVariant.SavesPromptVariant && isExploreSelected) {
                // The saves prompt is a fragment over this screen, not a new activity, so the
                // method returns before startActivity.
                showOnBoardingFragment()
                return
            } else {
                return
            }
        }
        startActivity(intent)
    }

    private fun showOnBoardingFragment() {
        // The tag check keeps repeated signals from stacking prompts. Adding it to the back stack
        // lets the back press pop the prompt.
        if (supportFragmentManager.findFragmentByTag(TAG_FRAGMENT_ON_BOARDING) == null) {
            val fragment = OnBoardingLandingFragment.newInstance()

            supportFragmentManager.beginTransaction().apply {
                replace(R.id.onBoardingPlaceholderView, fragment, TAG_FRAGMENT_ON_BOARDING)
                addToBackStack(null)
            }.commit()
        }
    }

    /**
     * Updates the drawer header views and the drawer menu items for the given login state.
     */
    private fun updateHeader(loggedIn: Boolean) {
        headerView?.findViewById<ImageView>(R.id.userPicture)?.let { userImageView ->
            if (loggedIn) {
                // The header picture is loaded from the session key with Glide, cropped to a
                // circle, with the smiley as placeholder. Logged out, it is just the smiley.
                glide.load(viewModel.sessionKey)
                    .placeholder(R.drawable.ic_smile_color)
                    .circleCrop()
                    .into(userImageView)
            } else {
                userImageView.setImageResource(R.drawable.ic_smile_color)
            }
        }

        headerView?.findViewById<TextView>(R.id.userGreetingText)?.let { headerTextView ->
            val userId = viewModel.userId
            // Ids over 15 characters are cut to 12 plus the ellipsis string. For example, a
            // 20-character id keeps its first 12, and a 10-character id is shown whole followed by
            // "!".
            if (userId != null) {
                // If user Id is more then 15 characters, show only the 12 first (there is logic for "...")
                val result = if (userId.length > 15) {
                    // Combine first 12 characters with ellipse string resource
                    userId.substring(0, 12) + getString(R.string.profile_greeting_text_ellipse)
                } else {
                    "$userId!"
                }
                headerTextView.text = getString(R.string.profile_greeting_text, result)
            }
        }
        // The divider and edit button show only while logged in. The edit click first tracks the
        // current screen, then opens the profile page.
        headerView?.findViewById<View>(R.id.dotDivider)?.setVisibilityState(loggedIn, true)
        headerView?.findViewById<View>(R.id.editButton)?.let { view ->
            view.setVisibilityState(loggedIn, true)
            view.setOnClickListener {
                val screenName = currentFragmentProvider?.getScreenName()
                viewModel.trackMealPlanEvent(screenName)
                openEditProfileLink()
            }
        }

        // Updating main menu
        findViewById<NavigationView>(R.id.navigationView).menu.let { menu ->
            menu.findItem(R.id.menu_drawer_login_out)?.isVisible = loggedIn
            menu.findItem(R.id.menu_drawer_login_in)?.isVisible = !loggedIn
            menu.findItem(R.id.menu_drawer_create_account)?.isVisible = !loggedIn
        }
    }

    override fun navigateUp() {
        // Opening the drawer is the "up" action. For users who still need the welcome screen, the
        // diet item is retitled to its set-up wording first.
        if (viewModel.needsWelcomeScreen()) {
            findViewById<NavigationView>(R.id.navigationView).menu.findItem(R.id.menu_drawer_set_diet_and_allergy)
                .setTitle(R.string.settings_menu_set_diet_and_allergy)
        }
        findViewById<DrawerLayout>(R.id.drawerLayout).open()
    }

    /**
     * Updates the bottom navigation bar to highlight the given BottomNavItem.
     */
    private fun updateBottomNav(destination: LandingDestination) {
        // Screens without their own tab are placed under a parent tab: curated and filtered plans
        // under meal planning, sub-landing, skill and chef pages under Explore, and ingredient
        // screens under search.
        val curTab = when (destination) {
            is LandingDestination.Explore -> R.id.exploreTab to BottomNavItem.EXPLORE
            is LandingDestination.MealPlanning -> R.id.mealPlanningTab to BottomNavItem.MEAL_PLAN
            is LandingDestination.CuratedMealPlan -> R.id.mealPlanningTab to BottomNavItem.MEAL_PLAN
            is LandingDestination.FilteredMealPlan -> R.id.mealPlanningTab to BottomNavItem.MEAL_PLAN
            is LandingDestination.Saves -> R.id.savesTab to BottomNavItem.SAVES
            is LandingDestination.SubLandingPage -> R.id.exploreTab to BottomNavItem.EXPLORE
            is LandingDestination.ShoppingList -> R.id.shoppingList to BottomNavItem.SHOPPING_LIST
            is LandingDestination.SearchLanding -> R.id.searchTab to BottomNavItem.SEARCH
            is LandingDestination.SearchByIngredientLanding -> R.id.searchTab to BottomNavItem.SEARCH
            is LandingDestination.SearchResults -> R.id.searchTab to BottomNavItem.SEARCH
            is LandingDestination.IngredientSearch -> R.id.searchTab to BottomNavItem.SEARCH
            is LandingDestination.IngredientSearchUpsell -> R.id.searchTab to BottomNavItem.SEARCH
            is LandingDestination.SKillLandingPage -> R.id.exploreTab to BottomNavItem.EXPLORE
            is LandingDestination.SKillDetailPage -> R.id.exploreTab to BottomNavItem.EXPLORE
            is LandingDestination.ChefDetailLandingPage -> R.id.exploreTab to BottomNavItem.EXPLORE
        }

        // Checking the item directly marks the tab, and the tab's id is saved through the view
        // model.
        findViewById<BottomNavigationView>(R.id.nav_bottom).menu.findItem(curTab.first).isChecked = true
        viewModel.saveCurrentTabId(curTab.second.id)
    }

    private fun setupAppContext(){
        // The handler gets the application context rather than this activity.
        viewModel.handleAuthError(applicationContext)
    }

    private fun createFragment(destination: LandingDestination): Fragment {
        // Builds a fresh fragment from the destination's own fields. Saves is created as
        // SavesNavigationFragment under SavesFragment.TAG, which the reuse cast in showDestination
        // depends on.
        return when (destination) {
            is LandingDestination.Explore -> ExploreTabFragment.newInstance(destination.tab)
            is LandingDestination.MealPlanning -> MealPlanControllerFragment.newInstance(destination.tab)
            is LandingDestination.FilteredMealPlan -> FilteredMealPlansListFragment.newInstance(
                destination.searchUrl,
                destination.query,
                destination.stickyFilters,
                destination.appliedFilters,
                destination.topicName,
                destination.startedFrom
            )
            is LandingDestination.CuratedMealPlan -> CuratedMealPlanFragment.newInstance(
                mealPlanId = destination.mealPlanId,
                startedFrom = destination.startedFrom
            )
            is LandingDestination.Saves -> SavesNavigationFragment.createFragment(destination)
            is LandingDestination.SubLandingPage -> SubLandingFragment.newInstance(
                title = destination.title,
                pageUrl = destination.pageUrl
            )
            is LandingDestination.ShoppingList -> ShoppingListLandingFragment.newInstance(destination.recipeSource)
            is LandingDestination.SearchLanding -> SearchLandingFragment.newInstance()
            is LandingDestination.SearchByIngredientLanding -> SearchByIngredientLandingFragment.newInstance()
            is LandingDestination.SearchResults -> SearchFragment.newInstance(
                query = destination.query,
                selectedTab = destination.tab,
                recipeIngredients = destination.ingredientsBundle
            )
            is LandingDestination.IngredientSearch -> IngredientSearchFragment.newInstance(destination.ingredientsData)
            is LandingDestination.IngredientSearchUpsell -> IngredientSearchUpsellFragment.newInstance(destination.destinationFrom)
            is LandingDestination.SKillLandingPage -> SkillIndexLandingPageFragment.newInstance(
                title = destination.title,
                pageUrl = destination.pageUrl
            )
            is LandingDestination.SKillDetailPage -> SkillDetailTabFragment.newInstance(
                skill = destination.skill,
                fromSkillIndexPage = destination.isFromIndexPage
            )
            is LandingDestination.ChefDetailLandingPage -> ChefDetailLandingFragment.newInstance(
                title = destination.title,
                chefPageUrl = destination.pageUrl
            )
        }
    }

    // endregion

    // region Other methods

    interface ScreenNameProvider {
        /**
         * Fragments that implement this report the page data that drawer and profile analytics
         * events carry.
         */
        fun getScreenName(): AnalyticsPageData?
    }

    /**
     * Looks up the visible fragment by currentFragmentTag. When it is missing or not a provider,
     * the drawer is closed as a side effect and null is returned.
     */
    private val currentFragmentProvider: ScreenNameProvider?
        get() {
            val analyticsTracker = supportFragmentManager.findFragmentByTag(currentFragmentTag)
                    as? ScreenNameProvider
            if (analyticsTracker == null) closeDrawer()
            return analyticsTracker

        }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only OK and CANCELED are handled, and each handles only its own request codes.
        when (resultCode) {
            Activity.RESULT_OK -> {
                when (requestCode) {
                    SAVES_AUTHENTICATE_FOR_RESULT_REQUEST_CODE -> {
                        // The saves auth flow returns an action string. "explore" and the Explore
                        // tab names open that tab, "search" opens results, and an unknown or
                        // missing action does nothing.
                        val result = data?.extras?.getString("key_all_saves_result")
                        result?.let { action ->
                            when (action) {
                                "explore" -> {
                                    navigateTo(LandingDestination.Explore(LandingDestination.Explore.TabPosition.TopPicks))
                                }
                                "search" -> {
                                    val query = data?.getStringExtra("EXTRA_SEARCH_QUERY")
                                    val tab = data?.getParcelableExtra<SearchTab>("EXTRA_TAB")
                                    // Search opens only when both the query and the tab came back.
                                    if (query != null && tab != null) navigateToSearchResults(query, tab, null)
                                }
                                "shows" -> {
                                    navigateTo(
                                        LandingDestination.Explore(
                                            LandingDestination.Explore.TabPosition.Shows
                                        )
                                    )
                                }
                                "classes" -> {
                                    navigateTo(
                                        LandingDestination.Explore(
                                            LandingDestination.Explore.TabPosition.Classes
                                        )
                                    )
                                }
                                "recipes" -> {
                                    navigateTo(
                                        LandingDestination.Explore(
                                            LandingDestination.Explore.TabPosition.Recipes
                                        )
                                    )
                                }
                                "how_tos" -> {
                                    navigateTo(
                                        LandingDestination.Explore(
                                            LandingDestination.Explore.TabPosition.HowTos
                                        )
                                    )
                                }
                            }
                        }
                    }

                    AUTHENTICATE_FOR_RESULT_REQUEST_CODE -> {
                        // After a sign-in started for diet and allergy, the preferences screen
                        // opens with the DietPreference page name in place of the tracking id.
                        startActivity(
                            UserPreferencesActivity.createIntent(
                                this,
                                AnalyticsConstants.PageName.DietPreference.value
                            )
                        )
                    }
                }
            }
            Activity.RESULT_CANCELED -> {
                when (requestCode) {
                    LOGOUT_ACCOUNT_INVALIDATED_REQUEST_CODE -> {
                        // Show the returned error message, if any
                        data?.let {
                            // An error message, if one came back, is shown above the bottom bar.
                            // Explore then reopens at its current tab in every case.
                            it.extras?.getString(SHOPPING_ERROR_MESSAGE_KEY)?.let { errorMessage ->
                                val rootView = findViewById<CoordinatorLayout>(R.id.laySnackContainer)
                                makeContainerSnackbar(rootView, errorMessage).show()
                            }
                        }
                        navigateTo(LandingDestination.Explore(currentTabPosition))
                    }
                }
            }
        }
    }

    override fun onBackPressed() {
        // Back is routed by the visible fragment's tag: several screens handle it themselves, and
        // a curated plan goes back to its own source destination or else to TopPicks.
        if (currentFragmentTag == SearchLandingFragment.TAG) {
            val searchLandingFragment = supportFragmentManager.findFragmentByTag(currentFragmentTag)
                    as? SearchLandingFragment
            searchLandingFragment?.navigateToIngredientSearch()
        } else if (currentFragmentTag == SearchFragment.TAG) {
            val searchFragment = supportFragmentManager.findFragmentByTag(currentFragmentTag)
                    as? SearchFragment
            searchFragment?.navigateBack()
        } else if (currentFragmentTag == SkillDetailTabFragment.TAG) {
            val skillDetailFragment = supportFragmentManager.findFragmentByTag(currentFragmentTag)
                    as? SkillDetailTabFragment
            skillDetailFragment?.navigateBack()
        } else if (currentFragmentTag == CuratedMealPlanFragment.logTag) {
            val curatedMealPlanFragment = supportFragmentManager.findFragmentByTag(currentFragmentTag)
                    as? CuratedMealPlanFragment
            val landingDestination = curatedMealPlanFragment?.resolveLandingDestination()
                ?: LandingDestination.Explore(LandingDestination.Explore.TabPosition.TopPicks)
            navigateTo(landingDestination)
        } else if (currentFragmentTag == FilteredMealPlansListFragment.TAG) {
            val filteredMealPlanFragment = supportFragmentManager.findFragmentByTag(currentFragmentTag)
                    as? FilteredMealPlansListFragment
            filteredMealPlanFragment?.navigateToBrowse()
        }  else if (currentFragmentTag == IngredientSearchUpsellFragment.TAG) {
            val ingredientSearchUpsellFragment = supportFragmentManager.findFragmentByTag(currentFragmentTag) as? IngredientSearchUpsellFragment
            // The back stack is popped before navigating to the screen the upsell was opened from.
            supportFragmentManager.popBackStack()
            navigateFromTag(ingredientSearchUpsellFragment?.destinationFrom)
        }  else if (currentFragmentTag == IngredientSearchFragment.fragmentTag) {
            val ingredientSearchFragment = supportFragmentManager.findFragmentByTag(currentFragmentTag) as? IngredientSearchFragment
            // While the ingredient search has its own inner back stack, back goes to its child
            // panel. Otherwise the screen is left for the destination matching its stored query.
            if (ingredientSearchFragment?.isBackStackActive.orFalse()) {
                ingredientSearchFragment?.notifyChildPanel()
            } else {
                supportFragmentManager.popBackStack()
                navigateFromTag(ingredientSearchFragment?.searchQuery)
            }
        } else {
            // Only Explore hands back to the system. Every other screen goes back to Explore
            // first, at its current tab.
            if (currentFragmentTag == ExploreTabFragment.TAG) {
                super.onBackPressed()
            } else {
                // Trigger a navigation to the default landing destination
                navigateTo(LandingDestination.Explore(currentTabPosition))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A triggered kill switch finishes this activity before any tracking or navigation runs.
        if (viewModel.isKillSwitchTriggered) {
            startActivity(KillSwitchActivity.createIntent(this))
            finish()
            return
        }

        // On first creation the launch is tracked and the intent is parsed. On recreation the
        // fragment manager already holds the fragments, so only the visible tag is restored.
        if (savedInstanceState == null) {
            viewModel.trackAppLaunch()
            viewModel.trackAppInstallOnce()

            val destination = parseLandingDestination(intent)
            handleProfileIntent(destination, intent)
            val freshStart = intent.getBooleanExtra(FRESH_START_ARG, false)
            // A fresh start passes override, letting the view model treat the destination as a
            // replacement.
            viewModel.openDestination(destination, override = freshStart)

            // Automation builds skip the onboarding experiment so tests start on the plain screen.
            if (!BuildVariant.isAutomationBuild) {
                viewModel.loadOnboardingVariant()
            }
            if (sessionUtils.shouldRestartSession()) {
                viewModel.triggerRestart()
            }
        } else {
            currentFragmentTag = savedInstanceState.getString(STATE_ACTIVE_FRAGMENT).orEmpty()
        }
        // Login observation and auth-error handling run on every creation, recreation included.
        viewModel.observeLoginState()
        setupAppContext()
    }

    override fun onDestroy() {
        // Clears the listener, so the bar no longer refers to this activity after it is destroyed.
        findViewById<BottomNavigationView>(R.id.nav_bottom).setOnNavigationItemSelectedListener(null)
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val destination = parseLandingDestination(intent)
        handleProfileIntent(destination, intent)
        // Unlike onCreate, no override flag is passed here, so FRESH_START_ARG is not read.
        viewModel.openDestination(destination)

        intent?.extras?.get(INITIAL_ERROR_MESSAGE)?.let { errorMessage ->
            val rootView = findViewById<View>(android.R.id.content)
            // Any type of value under the key is shown through toString.
            makeSnackbar(rootView, errorMessage.toString()).show()
        }
    }

    private fun isFragmentActive(fragment: Fragment): Boolean {
        // Added, not being removed and not detached: the three checks showDestination needs before
        // it reuses a fragment.
        return fragment.isAdded && !fragment.isRemoving && !fragment.isDetached
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Lets onCreate restore which fragment is visible, since the fragments themselves are
        // restored by the fragment manager.
        outState.putString(
            STATE_ACTIVE_FRAGMENT,
            currentFragmentTag
        )
    }

    override fun onStart() {
        super.onStart()
        // The flag is cleared right after the snackbar, so it shows once and not on every later
        // onStart.
        if (viewModel.shouldShowSubscribedSnack) {
            showSubscriptionComplete()
            viewModel.clearSubscribedSnackFlag()
        }
    }

    // endregion

    // region Older top-level screens' app bar

    /**
     * The app bar that the older top-level screens (BaseTopLevelFragment: home, chefs, shows, my
     * stuff, saves) drive: a collapsing header, the toolbar with logo and search field, and the
     * tab strip. The current screens have no place for it, so its stub is inflated the first time
     * one of them asks for it.
     */
    private val chrome: FadingAppbarLayout by lazy {
        // A ViewStub can be inflated only once and is replaced in the hierarchy, so lazy makes
        // sure the first access inflates it and later ones reuse the result.
        findViewById<ViewStub>(R.id.main_chrome_stub).inflate() as FadingAppbarLayout
    }

    val appbar: FadingAppbarLayout
        get() = chrome

    /**
     * The same view as appbar, typed as AppBarLayout, which FadingAppbarLayout must extend for
     * this getter to compile.
     */
    val appBarLayout: AppBarLayout
        get() = chrome

    /**
     * These getters search inside the chrome on every read and inflate it on first use.
     */
    val collapsingToolbar: CollapsingToolbarLayout
        get() = chrome.findViewById(R.id.main_collapsing_toolbar_layout)

    /** Setting it (after its height changed) makes it the action bar of this screen. */
    var toolbar: Toolbar
        get() = chrome.findViewById(R.id.toolbar)
        set(value) = setSupportActionBar(value)

    /**
     * Logo, search field and tab strip all live in the lazily inflated chrome, not in the main
     * layout.
     */
    val toolbarLogo: ImageView
        get() = chrome.findViewById(R.id.toolbar_logo)

    val toolbarSearchEditText: EditText
        get() = chrome.findViewById(R.id.main_toolbar_search_edit_text)

    val tabLayout: TabLayout
        get() = chrome.findViewById(R.id.main_tab_container)

    /**
     * Another name for tabLayout: the same strip.
     */
    val mainTabLayout: TabLayout
        get() = tabLayout

    /** -1 while no tab is selected. */
    val selectedTabPosition: Int
        get() = tabLayout.selectedTabPosition

    /** An index past the tabs selects nothing. */
    fun selectTab(position: Int) {
        // getTabAt returns null for a position out of range, so nothing is selected.
        tabLayout.getTabAt(position)?.select()
    }

    /** The collapsing header: its background image behind its content (the poster). */
    fun getHeaderView(): View = chrome.findViewById(R.id.main_header_view)

    val headerContent: View
        get() = chrome.findViewById(R.id.main_header_content)

    /**
     * The header background is the same view as backgroundImage.
     */
    val headerBackground: View
        get() = backgroundImage

    val posterImage: ImageView
        get() = chrome.findViewById(R.id.home_logo)

    val backgroundImage: ImageView
        get() = chrome.findViewById(R.id.home_header_background)

    /** The header content fades out as the bar collapses, and the toolbar logo fades in. */
    val viewsToFadeOut: Array<View>
        get() = arrayOf(headerContent)

    val viewsToFadeIn: Array<View>
        get() = arrayOf(toolbarLogo)

    /** The collapsing toolbar draws the title, expanded over the header and collapsed in the bar. */
    fun setToolbarTitle(title: String?) {
        collapsingToolbar.title = title
    }

    /**
     * The screens pass their tab index (NavTabUtils): home, chefs and shows each colour the app bar
     * their own way, every other screen takes the default.
     */
    fun setStyleRes(styleRes: Int) {
        // Despite the name, the argument is compared with tab indices, not style resources. For
        // example, chefsTabIndex gives the chefs colour, and any other value gives the default.
        val color = when (styleRes) {
            NavTabUtils.homeTabIndex -> R.color.main_chrome_home
            NavTabUtils.chefsTabIndex -> R.color.main_chrome_chefs
            NavTabUtils.showsTabIndex -> R.color.main_chrome_shows
            else -> R.color.main_chrome_default
        }
        // The bar background and the collapsed scrim get the same colour, so the bar looks the
        // same expanded and collapsed.
        chrome.setBackgroundColor(ContextCompat.getColor(this, color))
        collapsingToolbar.setContentScrimColor(ContextCompat.getColor(this, color))
    }

    // endregion

    // region Drawer setup

    private fun setupDrawer() {
        // Each drawer opening records a home event with the visible screen's name. When there is
        // no provider, the drawer is closed again by that lookup.
        findViewById<DrawerLayout>(R.id.drawerLayout).addDrawerListener(
            object : DrawerLayout.SimpleDrawerListener() {
                override fun onDrawerOpened(drawerView: View) {
                    val screenName = currentFragmentProvider?.getScreenName()
                    viewModel.trackHomeEvent(screenName)
                }
            }
        )

        findViewById<NavigationView>(R.id.navigationView).apply {
            // The header is inflated before the menu, so headerView is set before the first
            // loggedIn update reaches updateHeader.
            headerView = inflateHeaderView(R.layout.layout_drawer_header_view)
            inflateMenu(R.menu.menu_drawer)
            MenuCompat.setGroupDividerEnabled(menu, true)

            // Each known menu id runs its action and its tracking call. Unknown ids fall to
            // handled = false.
            setNavigationItemSelectedListener {
                var handled = true
                when (it.itemId) {
                    R.id.menu_drawer_login_in -> {
                        launchLogin()
                        viewModel.trackScreenOpened()
                    }
                    R.id.menu_drawer_create_account -> {
                        navigateToAuth()
                        viewModel.trackingSessionEnd()
                    }
                    R.id.menu_drawer_login_out -> {
                        showLogoutDialog()
                        viewModel.trackScreenClosed()
                    }
                    R.id.menu_drawer_set_diet_and_allergy -> openDietAndAllergy()
                    R.id.menu_drawer_settings -> {
                        openSettings()
                        viewModel.trackUserAction()
                    }
                    R.id.menu_drawer_give_feedback -> {
                        giveFeedback()
                        val screenName = currentFragmentProvider?.getScreenName()
                        viewModel.trackFeatureEvent(screenName)
                    }
                    R.id.menu_drawer_help -> {
                        openKitchenHelpLink()
                        val screenName = currentFragmentProvider?.getScreenName()
                        viewModel.trackShoppingListEvent(screenName)
                    }
                    else -> handled = false
                }
                // The drawer closes only for handled items. The returned flag tells NavigationView
                // whether the item counts as selected.
                if (handled) closeDrawer()
                handled
            }
        }
    }

    // endregion
}
