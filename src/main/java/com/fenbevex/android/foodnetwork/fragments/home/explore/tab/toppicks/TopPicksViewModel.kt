/*
 * Serves the Top Picks explore tab on top of BaseExploreTab. It names the page from
 * AnalyticsConstants on construction, serves mocked navigation in automation builds, and asks
 * UserIqProgressManager whether watch progress is shown. Most methods pass UI interactions
 * straight on to ExploreTrackingManager events. onSaveRecipeClicked ties the save methods
 * together: it first logs the tap by session state, then subscribes to save events and logs a save
 * or an unsave once the outcome arrives. Utility card taps are routed by card name, and
 * "recipes-on-tv-now" goes to the on-TV analytics instead of the explore tracker.
 */
package com.fenbevex.android.foodnetwork.fragments.home.explore.tab.toppicks

import com.veltavo.fnplus.shared.analytics.AnalyticsConstants
import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import com.veltavo.fnplus.shared.analytics.features.home.ExploreTrackingManager
import com.veltavo.fnplus.shared.analytics.features.home.HomeLandingAnalytics
import com.veltavo.fnplus.shared.analytics.ontv.OnTvAnalytics
import com.veltavo.fnplus.shared.analytics.protocols.CollectionSummaryProtocol
import com.veltavo.fnplus.shared.analytics.reporters.newrelic.AppStartTraceGroup
import com.veltavo.fnplus.shared.analytics.reporters.newrelic.NewRelicReporter
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.network.FnPlusApi
import com.veltavo.fnplus.shared.network.DeviceSessionProvider
import com.veltavo.fnplus.shared.network.repositories.config.ConfigRepository
import com.veltavo.fnplus.shared.network.repositories.save.SavedStateRepository
import com.veltavo.fnplus.shared.network.repositories.video.VideoProgressRepository
import com.veltavo.fnplus.shared.network.response.utility.UtilityCard
import com.fenbevex.android.foodnetwork.activities.classes.analytics.ClassAnalyticsData
import com.fenbevex.android.foodnetwork.activities.recipe.analytics.RecipeCollectionClickActionProvider
import com.fenbevex.android.foodnetwork.activities.recipe.analytics.RecipeDetailsAnalyticsProvider
import com.fenbevex.android.foodnetwork.analytics.managers.UserIqProgressManager
import com.fenbevex.android.foodnetwork.api.services.ContentApi
import com.fenbevex.android.foodnetwork.fragments.home.explore.tab.BaseExploreTab
import com.fenbevex.android.foodnetwork.models.dto.config.tab.TabLinkType
import com.fenbevex.android.foodnetwork.models.dto.navigation.NavigationResponse
import com.fenbevex.android.foodnetwork.repositories.ClassExperienceRepository
import com.fenbevex.android.foodnetwork.repositories.NavigationAssetRepository
import com.fenbevex.android.foodnetwork.util.BuildVariant
import com.fenbevex.android.foodnetwork.util.CollectionItemFilter
import com.fenbevex.android.foodnetwork.util.LandingTab
import com.fenbevex.android.foodnetwork.util.SessionUtils
import com.fenbevex.android.foodnetwork.util.SystemUtils
import com.fenbevex.android.foodnetwork.util.dev.DeveloperSettingsManager

import io.reactivex.Observable

/**
 * View model for the Top Picks explore tab.
 */
class TopPicksViewModel(
    apiService: ContentApi,
    classStatusRepository: ClassExperienceRepository,
    unifiedApiService: FnPlusApi,
    configPresentationProvider: ConfigRepository,
    private val userSession: DeviceSessionProvider,
    systemUtils: SystemUtils,
    sessionUtils: SessionUtils,
    itemStateRepository: SavedStateRepository,
    homeTrackingManager: HomeLandingAnalytics,
    private val analyticsRepository: AnalyticsRepository,
    private val trackingManager: ExploreTrackingManager,
    landingTabUtils: CollectionItemFilter,
    developerSettingsManager: DeveloperSettingsManager,
    private val mockedRepository: NavigationAssetRepository,
    private val progressWatchManager: UserIqProgressManager,
    progressProvider: VideoProgressRepository,
    newRelicReporter: NewRelicReporter,
    appStartTimeCustomEvent: AppStartTraceGroup,
    private val onTvTrackingManager: OnTvAnalytics
) : BaseExploreTab(
    apiService,
    classStatusRepository,
    unifiedApiService,
    configPresentationProvider,
    userSession,
    systemUtils,
    sessionUtils,
    itemStateRepository,
    homeTrackingManager,
    landingTabUtils,
    progressProvider,
    newRelicReporter,
    appStartTimeCustomEvent
) {

    /**
     * Runs once per instance, so getScreenEvent always builds its context from the Top Picks page
     * data.
     */
    init {
        trackingManager.setPage(
            AnalyticsConstants.LandingPage.PageData.TopPicks.ContentSiteSectionTopPics.value,
            AnalyticsConstants.LandingPage.PageData.TopPicks.PageName.value
        )
    }

    // Returns the mocked navigation items when enabled for this build.
    override fun getNavigation(targetTab: LandingTab):
            Observable<NavigationResponse> = when {
        // In automation builds the navigation comes from the asset repository, and targetTab is
        // ignored. All other builds fetch it through the base class.
        BuildVariant.isAutomationBuild -> mockedRepository.navigation
        else -> super.getNavigation(targetTab)
    }

    /**
     * The base class uses this to decide whether explore watch progress is shown.
     */
    override fun isWatchProgressEnabled(): Boolean = progressWatchManager.isExploreProgressed()

    /**
     * Top Picks counts as the EXPLORE landing tab for the base class.
     */
    override fun getLandingTab() = LandingTab.EXPLORE

    override fun getScreenEvent() = trackingManager.createContext()

    /**
     * Delegates unchanged, so the URL is resolved exactly as the base class resolves it.
     */
    override fun getLandingUrl(
        targetTab: LandingTab,
        tabLinkType: TabLinkType
    ): Observable<String> = super.getLandingUrl(targetTab, tabLinkType)

    fun getAnalyticsEvents(): AnalyticsLinkData = analyticsRepository.linkData

    /**
     * Typed as CollectionSummaryProtocol, so callers see only that interface of the collection
     * payload.
     */
    fun buildRecipeItemAnalytics(item: CollectionItem): CollectionSummaryProtocol = RecipeCollectionClickActionProvider(item)

    /**
     * Single-recipe payload, with the first three arguments left null and only the item given.
     */
    fun buildRecipeCardAnalytics(item: CollectionItem): RecipeDetailsAnalyticsProvider = RecipeDetailsAnalyticsProvider(null, null, null, item)

    /**
     * Exact, case-sensitive match, so any other collectionType value, including null, is handled
     * as a single recipe.
     */
    fun isRecipeCollection(item: CollectionItem) = item.collectionType == "recipe-collection"
    // region Analytics Tracking
    fun trackLiveOrOnDemandTapped(item: CollectionItem, index: Int, rowName: String) {
        // Content types other than "live" and "on-demand" send no event, because the when has no
        // else branch.
        when (item.contentType) {
            "live" -> trackingManager.trackLiveClassCard(rowName, index)
            "on-demand" -> trackingManager.trackOnDemandClassCard(rowName, index)
        }
    }

    /**
     * This and the following row methods pass the row name and index unchanged to the tracking
     * manager event each one calls.
     */
    fun trackRowScrolled(rowName: String, index: Int) = trackingManager.trackCourseCard(rowName, index)

    fun trackRowExpanded(rowName: String, index: Int) = trackingManager.trackEpisodeCard(rowName, index)

    fun trackRowCollapsed(rowName: String, index: Int) =
        trackingManager.trackVideoCollectionCard(rowName, index)

    fun trackRowDismissed(rowName: String, index: Int) = trackingManager.trackHowToCard(rowName, index)

    fun trackRowViewed(rowName: String, index: Int) =
        trackingManager.trackExpandRelatedRecipesModule(rowName, index)

    /**
     * Guest branch of onSaveRecipeClicked, which sends the logged-out save-tap event for the
     * item's kind.
     */
    fun trackRecipeSaveLoggedOut(item: CollectionItem, index: Int) {
        if (isRecipeCollection(item)) {
            trackingManager.trackTopPicksSaveRecipeCollectionLoggedOut(index)
        } else {
            trackingManager.trackTopPicksSaveRecipeLoggedOut(index)
        }
    }

    fun trackRowImpression(rowName: String, index: Int) =
        trackingManager.trackRecipeCard(rowName, index)

    /**
     * This and the next two methods send only the position index to their events.
     */
    fun trackPositionSwipe(index: Int) =
        trackingManager.trackTopPicksPromo(index)

    fun trackPositionTapped(index: Int) =
        trackingManager.trackMealPlanning(index)

    fun trackCardPositionTapped(index: Int) =
        trackingManager.trackImportCard(index)

    fun trackRowSeeAllTapped(rowName: String, index: Int) =
        trackingManager.trackRecipeCollectionCard(rowName, index)

    /**
     * Sends the tracking manager's next-up-class event.
     */
    fun trackRefresh() {
        trackingManager.trackNextUpClass()
    }

    fun trackPageExit() = trackingManager.trackCollapseRelatedRecipesModule()

    /**
     * The login state is read once at the tap and captured by the callback below. The outcome is
     * therefore reported with the state the user had when tapping, even if the session changes
     * before the save event arrives.
     */
    fun onSaveRecipeClicked(item: CollectionItem, index: Int) {
        val userIsLoggedIn = !userSession.isGuest()
        if (userIsLoggedIn) {
            // A signed-in tap on a non-saveable item logs nothing here, but the save-event
            // observer below is still registered.
            if (item.isSaveable()) {
                trackSaveRecipeState(item, index)
            }
        } else {
            trackRecipeSaveLoggedOut(item, index)
        }
        // The second value of the emitted pair chooses the outcome. When it is true, a save event
        // is logged, marked as logged out when the user was a guest; when it is false, an unsave
        // event is logged instead.
        observeSaveEvents { savedToast ->
            if (savedToast.second) {
                trackSaveRecipeForUser(item, index, !userIsLoggedIn)
            } else {
                trackSaveClick(item, index)
            }
        }
    }
    /**
     * Reached when the outcome is not a save, and sends the unsave event for a collection or a
     * recipe.
     */
    fun trackSaveClick(item: CollectionItem, index: Int) {
        if (isRecipeCollection(item)) {
            trackingManager.unSaveRecipeCollection(index, buildRecipeItemAnalytics(item))
        } else {
            trackingManager.unSaveRecipe(index, buildRecipeCardAnalytics(item))
        }
    }

    /**
     * Signed-in tap before the outcome is known, which reports that the save dialogue was shown.
     */
    fun trackSaveRecipeState(item: CollectionItem, index: Int) {
        if (isRecipeCollection(item)) {
            trackingManager.trackShowSaveDialogueRecipeCollection(index, buildRecipeItemAnalytics(item))
        } else {
            trackingManager.trackShowSaveDialogueRecipe(index, buildRecipeCardAnalytics(item))
        }
    }
    /**
     * When loggedOut is true, the logged-out variants are sent with the session's current
     * validity; otherwise the regular save events are sent. For example, a guest who saves a
     * recipe collection reaches saveRecipeCollectionLoggedOut.
     */
    fun trackSaveRecipeForUser(item: CollectionItem, index: Int, loggedOut: Boolean) {
        if (!loggedOut) {
            if (isRecipeCollection(item)) {
                trackingManager.saveRecipeCollection(index, buildRecipeItemAnalytics(item))
            } else {
                trackingManager.saveRecipe(index, buildRecipeCardAnalytics(item))
            }
        } else {
            if (isRecipeCollection(item)) {
                trackingManager.saveRecipeCollectionLoggedOut(index, userSession.isSessionValid(), buildRecipeItemAnalytics(item))
            } else {
                trackingManager.saveRecipeLoggedOut(index, userSession.isSessionValid(), buildRecipeCardAnalytics(item))
            }
        }
    }

    /**
     * Names are matched exactly, and an unknown card name sends nothing. The empty meal-plan and
     * shopping-list cards ignore tapType.
     */
    fun trackUtilityCardTapped(card: UtilityCard.Card, tapType: ExploreTrackingManager.UtilityCardTapType) {
        when (card.name) {
            "meal-plan-scheduled" -> trackingManager.trackScheduledMealPlanTap(tapType)
            "meal-plan-unscheduled" -> trackingManager.trackUnscheduledMealPlanTap(tapType)
            "meal-plan-empty" -> trackingManager.trackEmptyMealPlan()
            "recipe-saved" -> trackingManager.trackSavedRecipeTap(tapType)
            "episode-continue-watching" -> trackingManager.trackEpisodeContinueWatchingTap(tapType)
            "shopping-list-active" -> trackingManager.trackActiveShoppingList()
            "shopping-list-empty" -> trackingManager.trackEmptyShoppingList()
            "recipes-on-tv-now" -> onTvTrackingManager.trackLinearSearchRecipesOnTvNowAgain()
        }
    }

    /**
     * Sends only the index to the view-shopping-list event.
     */
    fun trackItemViewed(item: CollectionItem, index: Int) =
        trackingManager.trackViewShoppingList(index)

    /**
     * A null title is sent as an empty string.
     */
    fun trackItemTitleTapped(item: CollectionItem, index: Int) =
        trackingManager.trackTopPicksSubNav(item.title ?: "", index)

    /**
     * A null id is sent as an empty string, with class analytics data built from the same item.
     */
    fun trackClassTapped(classItem: CollectionItem, index: Int) {
        trackingManager.trackSetReminder(classItem.id ?: "", index, ClassAnalyticsData(classItem))
    }

    /**
     * Sends only the index to the shopping-list promo event.
     */
    fun trackNavigationItemTapped(item: NavigationResponse.NavigationItem, index: Int) {
        trackingManager.trackShoppingListPromo(index)
    }
    // endregion
}
