/*
 * Serves a sub-landing page on top of BaseExploreTab: it always loads the one URL it was built
 * with, names the page to the explore tracking manager on construction, and reloads its data on
 * resume only when the jump-back-in flag is set. The remaining methods pass row, card and save
 * interactions on to ExploreTrackingManager events. Save tracking splits by session: guests go
 * through trackRecipeSaveToggle, while signed-in users are tracked through trackSaveRecipeForUser
 * only for saveable items. Each save path then picks a recipe-collection or a single-recipe event
 * from the item's collectionType.
 */
package com.fenbevex.android.foodnetwork.fragments.home.explore.tab.sublanding

import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import com.veltavo.fnplus.shared.analytics.AnalyticsPageData
import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.analytics.features.home.ExploreTrackingManager
import com.veltavo.fnplus.shared.analytics.features.home.HomeLandingAnalytics
import com.veltavo.fnplus.shared.analytics.reporters.newrelic.AppStartTraceGroup
import com.veltavo.fnplus.shared.analytics.reporters.newrelic.NewRelicReporter
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.network.FnPlusApi
import com.veltavo.fnplus.shared.network.DeviceSessionProvider
import com.veltavo.fnplus.shared.network.repositories.config.ConfigRepository
import com.veltavo.fnplus.shared.network.repositories.save.SavedStateRepository
import com.veltavo.fnplus.shared.network.repositories.video.VideoProgressRepository
import com.fenbevex.android.foodnetwork.activities.recipe.analytics.RecipeCollectionClickActionProvider
import com.fenbevex.android.foodnetwork.activities.recipe.analytics.RecipeDetailsAnalyticsProvider
import com.fenbevex.android.foodnetwork.api.services.ContentApi
import com.fenbevex.android.foodnetwork.fragments.home.explore.tab.BaseExploreTab
import com.fenbevex.android.foodnetwork.models.dto.config.tab.TabLinkType
import com.fenbevex.android.foodnetwork.repositories.ClassExperienceRepository
import com.fenbevex.android.foodnetwork.util.CollectionItemFilter
import com.fenbevex.android.foodnetwork.util.LandingTab
import com.fenbevex.android.foodnetwork.util.SessionUtils
import com.fenbevex.android.foodnetwork.util.SystemUtils

import io.reactivex.Observable

/**
 * Specialized [BaseExploreTab] for sub-landing pages.
 */
class SubLandingViewModel(
    pageTitle: String,

    /** URL of the landing content shown on this page.  */
    private val pageUrl: String,
    apiService: ContentApi,
    classStatusRepository: ClassExperienceRepository,
    unifiedApiService: FnPlusApi,
    unifiedConfigPresentationProvider: ConfigRepository,
    private val userSession: DeviceSessionProvider,
    systemUtils: SystemUtils,
    sessionUtils: SessionUtils,
    itemStateRepository: SavedStateRepository,
    homeTrackingManager: HomeLandingAnalytics,
    private val analyticsRepository: AnalyticsRepository,
    private val trackingManager: ExploreTrackingManager,
    landingTabUtils: CollectionItemFilter,
    progressProvider: VideoProgressRepository,
    newRelicReporter: NewRelicReporter,
    appStartTimeCustomEvent: AppStartTraceGroup
) : BaseExploreTab(
    apiService, classStatusRepository, unifiedApiService, unifiedConfigPresentationProvider,
    userSession, systemUtils, sessionUtils, itemStateRepository,
    homeTrackingManager, landingTabUtils, progressProvider, newRelicReporter,
    appStartTimeCustomEvent
) {

    /**
     * Runs once per instance, so the page is named before getScreenEvent builds a context from it.
     * For a title of "Desserts", the page name becomes "fnk:landing:Desserts".
     */
    init {
        trackingManager.setPage(pageTitle, "fnk:landing:$pageTitle")
    }

    // Always loads the URL this page was opened with, whatever the tab or link type
    override fun getLandingUrl(targetTab: LandingTab, tabLinkType: TabLinkType): Observable<String> {
        // Emits the single stored URL and then completes, so each subscription gets exactly one
        // value.
        return Observable.just(pageUrl)
    }

    /**
     * Tells the base class which landing tab this page counts as.
     */
    override fun getLandingTab() = LandingTab.SUB_LANDING

    /**
     * The context is built from the page that was set in init.
     */
    override fun getScreenEvent(): AnalyticsPageData = trackingManager.createContext()

    /**
     * Starts as false, so resuming does not reload until setJumpBackIn(true) is called.
     */
    private var jumpBackIn = false

    /** Whether the page holds a jump-back-in row, whose progress changes while the user is away. */
    fun setJumpBackIn(jumpBackIn: Boolean) {
        // Only records the flag and loads nothing by itself; it takes effect on the next onResume.
        this.jumpBackIn = jumpBackIn
    }

    /** A page with a jump-back-in row is reloaded each time it comes back to the screen. */
    override fun onResume() {
        // The base resume logic runs first, and the extra loadData call follows only when the flag
        // is set.
        super.onResume()
        if (jumpBackIn) loadData()
    }

    /**
     * Hands back the repository's current link data without changing it.
     */
    fun getAnalyticsEvents(): AnalyticsLinkData {
        return analyticsRepository.linkData
    }

    /**
     * Wraps the item as the analytics payload for recipe-collection save events.
     */
    fun buildRecipeItemAnalytics(item: CollectionItem): RecipeCollectionClickActionProvider =
        RecipeCollectionClickActionProvider(item)

    /**
     * Builds the analytics payload for single-recipe save events, with the first three arguments
     * left null and only the item given.
     */
    fun buildRecipeCardAnalytics(item: CollectionItem): RecipeDetailsAnalyticsProvider =
        RecipeDetailsAnalyticsProvider(null, null, null, item)

    /**
     * Exact, case-sensitive match, so any other collectionType value, including null, is handled
     * as a single recipe.
     */
    fun isRecipeCollection(item: CollectionItem) = item.collectionType == "recipe-collection"
    // region Analytics Tracking

    fun trackRowItemTapped(item: CollectionItem, index: Int, rowName: String) {
        // The when has no else branch, so content types other than "live" and "on-demand" send no
        // event.
        when (item.contentType) {
            "live" -> trackingManager.trackLiveClassCard(rowName, index)
            "on-demand" -> trackingManager.trackOnDemandClassCard(rowName, index)
        }
    }

    /**
     * This and the next four methods pass the row name and index unchanged to the tracking manager
     * event each one calls.
     */
    fun trackRowScrolled(rowName: String, index: Int) =
        trackingManager.trackCourseCard(rowName, index)

    fun trackRowExpanded(rowName: String, index: Int) =
        trackingManager.trackEpisodeCard(rowName, index)

    fun trackRowCollapsed(rowName: String, index: Int) =
        trackingManager.trackVideoCollectionCard(rowName, index)

    fun trackRowDismissed(rowName: String, index: Int) =
        trackingManager.trackHowToCard(rowName, index)

    fun trackRowViewed(rowName: String, index: Int) =
        trackingManager.trackExpandRelatedRecipesModule(rowName, index)

    /**
     * Guest path of trackSaveClick, which sends the logged-out save event for either a collection
     * or a recipe.
     */
    fun trackRecipeSaveToggle(item: CollectionItem, index: Int) {
        if (isRecipeCollection(item)) {
            trackingManager.trackTopPicksSaveRecipeCollectionLoggedOut(index)
        } else {
            trackingManager.trackTopPicksSaveRecipeLoggedOut(index)
        }
    }

    fun trackRowImpression(rowName: String, index: Int) {
        trackingManager.trackRecipeCard(rowName, index)
    }

    fun trackRowSeeAllTapped(rowName: String, index: Int) {
        trackingManager.trackRecipeCollectionCard(rowName, index)
    }

    fun trackRefresh() {
        trackingManager.trackSearchBarTap()
    }

    fun trackPageExit() {
        trackingManager.trackCollapseRelatedRecipesModule()
    }

    /**
     * For a signed-in user, a non-saveable item sends no event at all. Guests are tracked whatever
     * the item's saveable state.
     */
    fun trackSaveClick(item: CollectionItem, index: Int) {
        if (!userSession.isGuest()) {
            if (item.isSaveable()) {
                trackSaveRecipeForUser(item, index)
            }
        } else {
            trackRecipeSaveToggle(item, index)
        }
    }

    /**
     * Reports that the save dialogue was shown, passing the payload built for the item's kind.
     */
    fun trackSaveRecipeForUser(item: CollectionItem, index: Int) {
        if (isRecipeCollection(item)) {
            trackingManager.trackShowSaveDialogueRecipeCollection(index, buildRecipeItemAnalytics(item))
        } else {
            trackingManager.trackShowSaveDialogueRecipe(index, buildRecipeCardAnalytics(item))
        }
    }
    // endregion
}
