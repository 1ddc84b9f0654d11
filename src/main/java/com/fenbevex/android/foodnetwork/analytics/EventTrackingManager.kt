package com.fenbevex.android.foodnetwork.analytics

import android.content.Context
import com.fenbevex.android.foodnetwork.interfaces.extensions.runIf
import com.qualtrics.digital.Qualtrics
import com.fenbevex.android.foodnetwork.BuildConfig
import com.fenbevex.android.foodnetwork.activities.search.SearchCriteria
import com.fenbevex.android.foodnetwork.analytics.firebase.FirebaseAnalyticsManager
import com.fenbevex.android.foodnetwork.analytics.firebase.FirebaseAnalyticsTracker
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.item.RecipeCollectionItemPresentation
import com.fenbevex.android.foodnetwork.models.dto.collection.search.collection.results.SearchResultsPresentation
import com.fenbevex.android.foodnetwork.models.dto.collection.detail.DetailPresentation
import com.fenbevex.android.foodnetwork.models.dto.collection.search.filter.FilterPresentation
import com.fenbevex.android.foodnetwork.util.SessionUtils
import com.fenbevex.android.foodnetwork.util.SystemUtils

class EventTrackingManager(
    context: Context,
    sessionUtils: SessionUtils,
    private val firebaseAnalyticsManager: FirebaseAnalyticsTracker
) {
    /** The search events' Firebase logger, made on first use from the same context and session. */
    private val searchAnalytics by lazy { FirebaseAnalyticsManager(context, SystemUtils(context), sessionUtils) }

    fun trackChefViewed(chefId: String) {
        firebaseAnalyticsManager.logChefViewed(chefId)
    }

    fun trackRecipeShare(platformName: String, recipeId: String, recipeName: String) {
        firebaseAnalyticsManager.logRecipeShared(platformName, recipeId, recipeName)
    }

    /** How long the start took, in seconds (1.5 for 1500 ms). */
    fun trackDuration(seconds: Double) {
        firebaseAnalyticsManager.logAppLoadDuration(seconds)
    }

    /** An ad row was shown; every bind counts, so an ad scrolled back into view counts again. */
    fun trackAdShown() {
        firebaseAnalyticsManager.logAdShown()
    }

    fun trackVideo(id: String?, title: String?, section: String?, category: String?, type: VideoType) {
        firebaseAnalyticsManager.logVideoStarted(id, title, section, category, type.trackingName)
    }

    fun trackVideoEvent(playCount: String?, completeCount: String?, averagePlaySeconds: String?, videoId: String?, type: VideoType) {
        firebaseAnalyticsManager.logVideoProgress(playCount, completeCount, averagePlaySeconds, videoId, type.trackingName)
    }

    fun trackAdLoaded() {
        firebaseAnalyticsManager.logAdLoaded()
    }

    fun trackShowDetail(showName: String?) {
        firebaseAnalyticsManager.logShowViewed(showName)
    }

    fun trackSavesLoaded() {
        firebaseAnalyticsManager.logSavesLoaded()
    }

    /** The query with its filters; no filters (null or empty) are tracked as "". */
    fun trackSearch(query: String?, filters: List<FilterPresentation>?) {
        firebaseAnalyticsManager.logSearch(query, filters.orEmpty().joinToString(",") { "${it.parentCategory}:${it.name}" })
    }

    fun trackSignUp() {
        firebaseAnalyticsManager.logSignUp()
    }

    /** A search ran and its results came back. */
    fun trackSearch(criteria: SearchCriteria, results: SearchResultsPresentation) {
        searchAnalytics.logSearch(criteria, results)
    }

    /** A search result was tapped; with no results at hand there is no count to send, and nothing is sent. */
    fun trackAction(criteria: SearchCriteria, results: SearchResultsPresentation?, item: RecipeCollectionItemPresentation, position: Int) {
        results?.let { searchAnalytics.logSearchResultClick(criteria, it, item, position) }
    }

    fun trackRecipe(recipeName: String?, talents: List<DetailPresentation>?, shows: List<DetailPresentation>?) {
        firebaseAnalyticsManager.logRecipeViewed(
            recipeName,
            talents.orEmpty().joinToString(",") { it.title },
            shows.orEmpty().joinToString(",") { it.title })
    }

    /** What kind of video played: a muted preview in a list, or the full video screen. */
    enum class VideoType(val trackingName: String) {
        AUTOPLAY("autoplay"),
        FULL_VIDEO("full_video")
    }

    companion object {
        /**
         * Initializes Qualtrics only when the build flag is on. It passes the application context,
         * so no Activity is held.
         */
        fun initQualtrics(context: Context) {
            runIf(qualtricsEnabled()) {
                Qualtrics.instance().initialize(
                    "YOUR_QUALTRICS_BRAND_ID",
                    "YOUR_QUALTRICS_ZONE_ID",
                    "YOUR_QUALTRICS_INTERCEPT_ID",
                    context.applicationContext
                )
            }
        }

        fun qualtricsEnabled() = BuildConfig.QUALTRICS_ENABLED
    }
}
