/*
 * Defines the recipes tab of the explore screen. It extends BaseExploreTab and passes most of its
 * constructor dependencies straight to the base class, keeping only the session provider and
 * RecipesAnalytics for its own use. Its public tracking methods turn UI events into
 * RecipesAnalytics calls. Item selection branches first on whether the session is a guest and then
 * on whether the item's type is "recipe-collection". Row clicks branch on whether the item has a
 * description, and overrides supply the page data and the RECIPES landing tab.
 */
package com.fenbevex.android.foodnetwork.fragments.home.explore.tab.recipes

import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.analytics.AnalyticsPageData
import com.veltavo.fnplus.shared.analytics.features.home.HomeLandingAnalytics
import com.veltavo.fnplus.shared.analytics.features.home.RecipesAnalytics
import com.veltavo.fnplus.shared.analytics.reporters.newrelic.AppStartTraceGroup
import com.veltavo.fnplus.shared.analytics.reporters.newrelic.NewRelicReporter
import com.veltavo.fnplus.shared.network.DeviceSessionProvider
import com.veltavo.fnplus.shared.network.FnPlusApi
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.network.repositories.config.ConfigRepository
import com.veltavo.fnplus.shared.network.repositories.save.SavedStateRepository
import com.veltavo.fnplus.shared.network.repositories.video.VideoProgressRepository
import com.fenbevex.android.foodnetwork.activities.recipe.analytics.RecipeDetailsAnalyticsProvider
import com.fenbevex.android.foodnetwork.analytics.managers.UserIqProgressManager
import com.fenbevex.android.foodnetwork.api.services.ContentApi
import com.fenbevex.android.foodnetwork.fragments.home.explore.tab.BaseExploreTab
import com.fenbevex.android.foodnetwork.repositories.ClassExperienceRepository
import com.fenbevex.android.foodnetwork.util.CollectionItemFilter
import com.fenbevex.android.foodnetwork.util.LandingTab
import com.fenbevex.android.foodnetwork.util.SessionUtils
import com.fenbevex.android.foodnetwork.util.SystemUtils

class RecipesTab(
        apiService: ContentApi,
        classStatusRepository: ClassExperienceRepository,
        unifiedApiService: FnPlusApi,
        configPresentationProvider: ConfigRepository,
        private val userSession: DeviceSessionProvider,
        systemUtils: SystemUtils,
        sessionUtils: SessionUtils,
        itemStateRepository: SavedStateRepository,
        homeTrackingManager: HomeLandingAnalytics,
        private val trackingManager: RecipesAnalytics,
        progressWatchManager: UserIqProgressManager,
        landingTabUtils: CollectionItemFilter,
        progressProvider: VideoProgressRepository,
        newRelicReporter: NewRelicReporter,
        appStartTimeCustomEvent: AppStartTraceGroup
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
     * A null title is sent as an empty string, so the tracker always receives a non-null name.
     */
    fun trackItemClick(item: CollectionItem, position: Int) {
        trackingManager.trackRecipeChefTap(item.title ?: "", position)
    }

    /**
     * The same null-title fallback applies here; the position is passed through unchanged.
     */
    fun trackItemRemoved(item: CollectionItem, position: Int) {
        trackingManager.trackRecipesFromShowTap(item.title ?: "", position)
    }

    fun trackPageIndexChange(position: Int) {
        trackingManager.trackSavedRecipeTap(position)
    }

    fun trackPageRefresh() {
        trackingManager.trackSavedRecipesBoardTap()
    }

    /**
     * The page data is built by RecipesAnalytics rather than assembled in this class.
     */
    override fun getScreenEvent(): AnalyticsPageData {
        return trackingManager.buildPageData()
    }

    override fun getLandingTab(): LandingTab {
        return LandingTab.RECIPES
    }

    /**
     * Non-guest sessions go to trackItemSave, and only for saveable items, so a signed-in user
     * tapping a non-saveable item records nothing. Guest sessions always go to trackItemImpression,
     * whatever the item.
     */
    fun trackItemSelection(item: CollectionItem, position: Int) {
        if (!userSession.isGuest()) {
            if (item.isSaveable()) {
                trackItemSave(item, position)
            }
        } else {
            trackItemImpression(item, position)
        }
    }

    /**
     * Guest path: items of type "recipe-collection" report through the collection call, and every
     * other type, including a null type, reports through the recipe call.
     */
    private fun trackItemImpression(item: CollectionItem, position: Int) {
        if (isRecipeCollection(item)) {
            trackingManager.trackSaveCollectionLoggedOut(position)
        } else {
            trackingManager.trackSaveRecipeLoggedOut(position)
        }
    }

    fun trackPageSelected(position: Int) {
        trackingManager.trackTopicTap(position)
    }

    /**
     * Signed-in path: collections report only the position, while all other items also carry a
     * RecipeDetailsAnalyticsProvider built from the item.
     */
    private fun trackItemSave(item: CollectionItem, position: Int) {
        if (isRecipeCollection(item)) {
            trackingManager.trackRecipeCollectionCardSaveDialogue(position)
        } else {
            trackingManager.trackShowSaveDialogueRecipe(position, buildRecipeAnalyticsEvent(item))
        }
    }

    fun trackRowImpression(rowName: String, position: Int) {
        trackingManager.trackRecipeOfDayCardTap(rowName, position)
    }

    /**
     * Example: an item whose description is "Weeknight dinners" is tracked as a collection card
     * tap, while a null or empty description is tracked as a plain recipe card tap.
     */
    fun trackRowItemClick(item: CollectionItem, rowName: String, position: Int) {
        if (hasDescription(item)) {
            trackingManager.trackRecipeCollectionCardTap(rowName, position)
        } else {
            trackingManager.trackRecipeCardTap(rowName, position)
        }
    }

    /**
     * Only the item is supplied; the first three constructor arguments are passed as null.
     */
    private fun buildRecipeAnalyticsEvent(item: CollectionItem): RecipeDetailsAnalyticsProvider {
        return RecipeDetailsAnalyticsProvider(
                null,
                null,
                null,
                item
        )
    }

    /**
     * Exact, case-sensitive comparison, so a null type or any other spelling counts as a
     * non-collection.
     */
    private fun isRecipeCollection(item: CollectionItem): Boolean {
        return item.type == "recipe-collection"
    }

    private fun hasDescription(item: CollectionItem): Boolean {
        return !item.description.isNullOrEmpty()
    }

    /**
     * Returns whatever the tracker reports as the current page, which may be null.
     */
    fun getRecipeTracker(): AnalyticsLinkData? {
        return trackingManager.getCurrentPage()
    }
}
