/*
 * Backs the landing screen by holding navigation, onboarding, restart, feedback-email and
 * login-state events as LiveData, recording analytics through HomeLandingAnalytics and
 * NavigationAnalytics, and reading and writing launch and display flags in shared preferences.
 * Callers request work through methods such as openDestination or loadOnboardingVariant, and
 * results come back as values posted to private mutable events that are exposed through read-only
 * LiveData getters. Rx subscriptions are collected in compositeDisposable from DeepLinkViewModel.
 * Most tracking calls use the current page id from getTrackingId and send nothing when it is null.
 * loadOnboardingSource reads the latest onboarding variant, so it depends on loadOnboardingVariant
 * having delivered first.
 */
package com.fenbevex.android.foodnetwork.activities

import android.content.Context
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.veltavo.fnplus.shared.analytics.AnalyticsPageData
import com.veltavo.fnplus.shared.analytics.AnalyticsPersistentDataManager
import com.veltavo.fnplus.shared.analytics.AnalyticsService
import com.veltavo.fnplus.shared.analytics.features.home.HomeLandingAnalytics
import com.veltavo.fnplus.shared.analytics.features.navigation.NavigationAnalytics
import com.veltavo.fnplus.shared.network.DeviceSessionProvider
import com.veltavo.fnplus.shared.network.repositories.config.ConfigRepository
import com.veltavo.fnplus.shared.network.repositories.mealplan.MealPlanRepositoryHub
import com.veltavo.fnplus.shared.network.repositories.shoppinglist.ShoppingListRepository
import com.veltavo.fnplus.shared.utils.extensions.observeOnMainSingle
import com.veltavo.fnplus.shared.utils.extensions.orFalse
import com.veltavo.fnplus.shared.utils.extensions.subscribeOnIoSingle
import com.fenbevex.android.foodnetwork.BuildConfig
import com.fenbevex.android.foodnetwork.activities.splash.deeplinksparser.DeepLinkListener
import com.fenbevex.android.foodnetwork.activities.splash.deeplinksparser.DeepLinkRepository
import com.fenbevex.android.foodnetwork.auth.ResultCodeHandler
import com.fenbevex.android.foodnetwork.auth.SocialLoginManager
import com.fenbevex.android.foodnetwork.repositories.AuthorizationRepository
import com.fenbevex.android.foodnetwork.repositories.OnBoardingVariantRepository
import com.fenbevex.android.foodnetwork.repositories.OnBoardingVariantRepository.OnBoardingVariant
import com.fenbevex.android.foodnetwork.repositories.OnboardExperienceRepository
import com.fenbevex.android.foodnetwork.util.FeedbackEmailBuilder
import com.fenbevex.android.foodnetwork.util.SessionUtils
import com.fenbevex.android.foodnetwork.util.SharedPreferencesUtils
import com.fenbevex.android.foodnetwork.util.SystemUtils
import com.fenbevex.android.foodnetwork.viewmodels.deeplink.DeepLinkViewModel
import com.fenbevex.android.foodnetwork.viewmodels.lifecycle.SingleLiveEvent
import io.reactivex.Single
import io.reactivex.internal.functions.Functions
import java.time.Instant
import java.util.concurrent.TimeUnit
import retrofit2.HttpException
import timber.log.Timber

class LandingViewModel(
    private val systemUtils: SystemUtils,
    private val userSession: DeviceSessionProvider,
    private val authApiManager: SocialLoginManager,
    private val sessionUtils: SessionUtils,
    private val trackingManager: HomeLandingAnalytics,
    private val preferencesUtils: SharedPreferencesUtils,
    private val onBoardingVariantRepository: OnBoardingVariantRepository,
    private val configPresentationProvider: ConfigRepository,
    private val navigationTrackingManager: NavigationAnalytics,
    deepLinkRepository: DeepLinkRepository,
    deepLinkHandler: DeepLinkListener,
    analyticsService: AnalyticsService,
    private val feedbackEmailUtils: FeedbackEmailBuilder,
    private val mealPlanRepository: MealPlanRepositoryHub,
    private val shoppingListRepository: ShoppingListRepository,
    private val analyticsPersistentDataManager: AnalyticsPersistentDataManager,
    private val onboardingABTestRepository: OnboardExperienceRepository,
    authorizationRepository: AuthorizationRepository,
) : DeepLinkViewModel(deepLinkRepository, deepLinkHandler, analyticsService, authorizationRepository) {
    /**
     * Kotlin runs this block before the event fields declared below are initialized.
     * refreshAnalyticsPersistentData must therefore stay limited to constructor dependencies and
     * compositeDisposable, because any of those fields read here would still be null.
     */
    init {
        refreshAnalyticsPersistentData()
    }

    /**
     * Mutable events stay private, and each one is exposed read-only through a LiveData getter
     * below, so only this class can post to them.
     */
    private val onboardingVariants = SingleLiveEvent<OnBoardingVariant>()
    private val onboardingVariantWithSource = SingleLiveEvent<Pair<OnBoardingVariant?, String>>()
    private val destinations = SingleLiveEvent<LandingDestination>()
    private val restartSignals = SingleLiveEvent<Unit>()
    private val feedbackEmailIntents = SingleLiveEvent<Intent>()
    private val navigationSignals = SingleLiveEvent<Unit>()
    /**
     * Unlike the events above, this keeps its latest value for observers that attach later, and
     * only observeLoginState writes it.
     */
    private val loggedInState = MutableLiveData<Boolean>()


    val loggedIn: LiveData<Boolean> get() = loggedInState

    private val destinationsLiveData: LiveData<LandingDestination> get() = destinations
    private val onboardingVariantsLiveData: LiveData<OnBoardingVariant> get() = onboardingVariants
    private val onboardingVariantWithSourceLiveData: LiveData<Pair<OnBoardingVariant?, String>> get() = onboardingVariantWithSource
    private val feedbackEmailIntentsLiveData: LiveData<Intent> get() = feedbackEmailIntents
    private val restartSignalsLiveData: LiveData<Unit> get() = restartSignals
    private val navigationSignalsLiveData: LiveData<Unit> get() = navigationSignals

    /**
     * Both properties query sessionUtils again on every access. sessionKey comes from
     * getPhotoUrl() and userId from displayName.
     */
    val sessionKey: String?
        get() = sessionUtils.getPhotoUrl()
    val userId: String?
        get() = sessionUtils.displayName
    val destinationsLiveEvent: LiveData<LandingDestination>
        get() = destinationsLiveData

    /**
     * This is posted only from the handler that handleAuthError installs, after a 401 or 424
     * result code has already triggered logout.
     */
    val sessionExpired = SingleLiveEvent<Boolean>()

    /**
     * Compares the seconds elapsed since the stored launch time with 90 days (7,776,000 s). For
     * example, a value stored 100 days ago gives 8,640,000, so the result is true. Because
     * recordFirstLaunch writes the time only once, this measures from the first recorded launch.
     */
    val isInactiveForLongTime: Boolean
        get() = Instant.now().epochSecond - lastAppLaunchedTime > TimeUnit.DAYS.toSeconds(90)
    val hasVisitedDietPage: Boolean
        get() = preferencesUtils.getBoolean("HAS_USER_VISITED_DIET_PAGE")
    val shouldShowSubscribedSnack: Boolean
        get() = preferencesUtils.getBoolean("key_display_successfully_subscribed_snack")
    /**
     * Always false when KILL_SWITCH_ENABLED is off. Otherwise the presentation is fetched
     * synchronously on every read, and the switch counts as triggered unless betaFlag, passed
     * through orFalse, is true.
     */
    val isKillSwitchTriggered: Boolean
        get() {
            if (BuildConfig.KILL_SWITCH_ENABLED) {
                val presentation = configPresentationProvider.getPresentationBlocking()
                if (!presentation?.betaFlag.orFalse()) {
                    return true
                }
            }
            return false
        }

    val restartSignalLiveEvent: LiveData<Unit>
        get() = restartSignalsLiveData

    val navSignalLiveEvent: LiveData<Unit>
        get() = navigationSignalsLiveData

    val onboardingVariantWithSourceLiveDataEvent: LiveData<Pair<OnBoardingVariant?, String>>
        get() = onboardingVariantWithSourceLiveData

    val feedbackEmailIntentsLiveEvent: LiveData<Intent>
        get() = feedbackEmailIntentsLiveData

    val onBoardingVariantsLiveEvent: LiveData<OnBoardingVariant>
        get() = onboardingVariantsLiveData

    /**
     * Fetches on the io scheduler, so the result is delivered with postValue. resetTracking runs
     * before the variant is posted, and failures are only logged.
     */
    fun loadOnboardingVariant() {
        onBoardingVariantRepository.observeOnBoardingState().subscribeOnIoSingle().subscribe({
            resetTracking()
            onboardingVariants.postValue(it)
        }, {
            Timber.e(it, "Unable to get onboarding variant")
        }).also { compositeDisposable.add(it) }
    }

    /**
     * Results are delivered on the main thread, which setValue requires. The pair takes whatever
     * variant onboardingVariantsLiveData holds at that moment, so the variant is null if
     * loadOnboardingVariant has not delivered yet. A variant that was posted but not yet applied
     * on the main thread is also missed.
     */
    fun loadOnboardingSource() {
        onboardingABTestRepository.fetchOnboardVariant().observeOnMainSingle().subscribe({
            onboardingVariantWithSource.setValue(
                Pair(
                    onboardingVariantsLiveData.value,
                    it
                )
            )
        }) {
            Timber.e(it)
        }.also { compositeDisposable.add(it) }
    }

    /**
     * Sends trackLogin with the current page id, or nothing when getTrackingId returns null.
     * trackScreenClosed does the same with trackLogout.
     */
    fun trackScreenOpened() {
        getTrackingId()?.let { trackingPageId ->
            trackingManager.trackLogin(trackingPageId)
        }
    }

    fun trackScreenClosed() {
        getTrackingId()?.let { trackingPageId ->
            trackingManager.trackLogout(trackingPageId)
        }
    }

    /**
     * This method and the next three forward non-null page data to trackGiveFeedback,
     * trackEditProfile, trackHelp and trackOpenNavDrawer respectively, and do nothing for null.
     */
    fun trackFeatureEvent(analyticsPageData: AnalyticsPageData?) {
        analyticsPageData?.let { trackingManager.trackGiveFeedback(it) }
    }

    fun trackMealPlanEvent(analyticsPageData: AnalyticsPageData?) {
        analyticsPageData?.let { trackingManager.trackEditProfile(it) }
    }

    fun trackShoppingListEvent(analyticsPageData: AnalyticsPageData?) {
        analyticsPageData?.let { trackingManager.trackHelp(it) }
    }

    fun trackHomeEvent(analyticsPageData: AnalyticsPageData?) {
        analyticsPageData?.let { trackingManager.trackOpenNavDrawer(it) }
    }

    fun trackUserAction() {
        getTrackingId()?.let { trackingManager.trackSettings(it) }
    }

    fun trackPageNavigation(
        trackingPageId: String,
        destination: LandingDestination,
    ) {
        // Only the five bottom-navigation destinations send a click event, while the listed search
        // and meal-plan destinations are skipped without logging.
        when (destination) {
            is LandingDestination.Explore -> navigationTrackingManager.clickExplore()
            is LandingDestination.MealPlanning -> navigationTrackingManager.clickMealPlan()
            is LandingDestination.Saves -> navigationTrackingManager.clickSaves()
            is LandingDestination.ShoppingList -> navigationTrackingManager.clickShoppingList()
            is LandingDestination.SearchLanding -> navigationTrackingManager.clickSearch()
            is LandingDestination.SearchByIngredientLanding,
            is LandingDestination.SearchResults,
            is LandingDestination.CuratedMealPlan,
            is LandingDestination.IngredientSearchUpsell,
            is LandingDestination.IngredientSearch,
            -> {
                // No page navigation tracking for these destinations
            }

            else -> {
                // Any other destination is logged as an error with a stack trace but not thrown,
                // so openDestination still posts it. trackingPageId appears only in this message.
                val message = "Tried to track page navigation: $trackingPageId -> $destination"
                Timber.e(IllegalStateException(message), message)
            }
        }
    }

    /**
     * Session start and end map to trackDietAndAllergy and trackCreateAccount, and both are
     * skipped when no page is current.
     */
    fun trackingSessionStart() {
        getTrackingId()?.let { trackingPageId ->
            trackingManager.trackDietAndAllergy(trackingPageId)
        }
    }

    fun trackingSessionEnd() {
        getTrackingId()?.let { trackingPageId ->
            trackingManager.trackCreateAccount(trackingPageId)
        }
    }

    fun resetTracking() {
        trackingManager.trackInitialPageIfNeeded()
    }

    /**
     * Waits for both sources. The shopping-list stream must emit exactly one item and then
     * complete (singleOrError), while only the first meal-plan emission is taken. This runs from
     * init and on every session emission in observeLoginState, with the work subscribed on io and
     * the outcome observed on main.
     */
    fun refreshAnalyticsPersistentData() {
        Single.zip(
            shoppingListRepository.observeItemsCount().singleOrError(),
            mealPlanRepository.observeCurrentMealPlans().firstOrError()
        ) { shoppingListCount, mealPlanCount ->
            analyticsPersistentDataManager.setShoppingListState(shoppingListCount)
            analyticsPersistentDataManager.setMealPlanState(mealPlanCount)
            // zip needs a non-null result, but the value is discarded by emptyConsumer because the
            // setters above do the work.
            Any()
        }.subscribeOnIoSingle()
            .observeOnMainSingle()
            .subscribe(Functions.emptyConsumer(), {
                // An unauthorized response sets both counts to 0 instead of logging an error. Any
                // other error is only logged and leaves the previously stored counts as they were.
                if (it is HttpException && it.code() == 401) { // unauthorized
                    analyticsPersistentDataManager.setShoppingListState(0)
                    analyticsPersistentDataManager.setMealPlanState(0)
                } else {
                    Timber.e(it, "Error while getting analytics persistent data")
                }
            })
            .also {
                compositeDisposable.add(it)
            }
    }

    /**
     * Within this class, only recordFirstLaunch writes this value, and it treats -1 as not yet
     * recorded.
     */
    val lastAppLaunchedTime: Long
        get() = preferencesUtils.getLong("LAST_APP_LAUNCHED_TIME")

    /**
     * True when either the 90-day inactivity check or the diet-page flag holds.
     */
    fun needsWelcomeScreen() = isInactiveForLongTime || hasVisitedDietPage

    /**
     * Passing override = true skips click tracking but still posts the destination. Tracking also
     * requires a current page id.
     */
    fun openDestination(destination: LandingDestination, override: Boolean = false) {
        if (!override) getTrackingId()?.let { trackPageNavigation(it, destination) }
        destinations.postValue(destination)
    }

    fun getTrackingId(): String? = trackingManager.currentPage

    /**
     * This class only writes the tab id and never reads KEY_CURRENT_TAB_ID back.
     */
    fun saveCurrentTabId(tabId: Int) {
        preferencesUtils.putInt("KEY_CURRENT_TAB_ID", tabId)
    }

    /**
     * Seeds the state from the current session before its first emission. Each later emission also
     * refreshes the analytics counts.
     */
    @Suppress("CheckResult")
    fun observeLoginState() {
        // setValue is synchronous and must run on the main thread. The session stream is given no
        // scheduler here, so its updates go through postValue instead.
        loggedInState.setValue(!userSession.isGuest())
        userSession.observeSession()
            .subscribe({
                refreshAnalyticsPersistentData()
                loggedInState.postValue(it)
            }, {
                Timber.e(it, "Error while listening login state")
            }).also { compositeDisposable.add(it) }
    }

    @Suppress("CheckResult")
    fun triggerRestart() {
        // Posting with postValue lets this be called from any thread.
        restartSignals.postValue(Unit)
    }

    /**
     * The flag is written only after sendPersistedData returns, so if that call throws, the next
     * call tries again. Once the flag is stored, later calls send nothing.
     */
    fun trackAppInstallOnce() {
        val shouldTrack = !preferencesUtils.getBoolean("KEY_IS_APP_INSTALL_TRACKED")
        if (shouldTrack) {
            trackingManager.sendPersistedData()
            preferencesUtils.putBoolean("KEY_IS_APP_INSTALL_TRACKED", true)
        }
    }

    /**
     * Stores the current epoch second only while the stored value is -1, so later launches never
     * overwrite it.
     */
    fun recordFirstLaunch() {
        if (lastAppLaunchedTime == -1L) {
            preferencesUtils.putLong("LAST_APP_LAUNCHED_TIME", Instant.now().epochSecond)
        }
    }

    fun clearSubscribedSnackFlag() {
        preferencesUtils.putBoolean("key_display_successfully_subscribed_snack", false)
    }

    /**
     * createFeedbackIntent is given no schedulers here, and postValue lets the intent arrive from
     * any thread. On failure, only a generic error is logged.
     */
    fun emitFeedbackEmailIntent() {
        feedbackEmailUtils.createFeedbackIntent(null)
            .subscribe({ feedbackIntent ->
                feedbackEmailIntents.postValue(feedbackIntent)
            }, {
                Timber.e(Exception("Unable to create feedback email intent"), "Unable to create feedback email intent")
            }).also { compositeDisposable.add(it) }
    }

    /**
     * The result handler is installed only for signed-in sessions. A result code of 401 or 424 then
     * logs out and signals sessionExpired.
     */
    fun handleAuthError(context: Context) {
        // The guest check happens once, at call time. A session that signs in later gets no
        // handler until this method is called again.
        if (userSession.isGuest()) return
        authApiManager.setResultHandler(object : ResultCodeHandler() {
            override fun handleResultCode(resultCode: Int?) {
                // The handler keeps the given context so it can call logout. Any other code, or
                // null, is ignored.
                if (resultCode == 401 || resultCode == 424) {
                    logout(context)
                    sessionExpired.postNull()
                }
            }
        })
    }

    fun trackAppLaunch() {
        // Reports the signed-in state as the negation of isGuest, together with the value from
        // systemUtils.getAndroidId().
        trackingManager.trackAppLaunch(!userSession.isGuest(), systemUtils.getAndroidId())
    }

    /**
     * Also called from the result handler installed by handleAuthError, before sessionExpired is
     * posted.
     */
    fun logout(context: Context) {
        authApiManager.signOut()
        userSession.clearSession()
    }
}
