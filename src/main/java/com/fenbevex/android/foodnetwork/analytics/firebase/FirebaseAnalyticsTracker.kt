package com.fenbevex.android.foodnetwork.analytics.firebase

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import com.fenbevex.android.foodnetwork.util.SessionUtils
import com.fenbevex.android.foodnetwork.util.SystemUtils

class FirebaseAnalyticsTracker(
    context: Context,
    private val systemUtils: SystemUtils,
    private val sessionUtils: SessionUtils
) {

    private val firebaseAnalytics = FirebaseAnalytics.getInstance(context)

    /**
     * These values are set once, at construction. A later sign-in or sign-out does not update
     * isAuthenticated until a new tracker is built.
     */
    init {
        firebaseAnalytics.setUserProperty("appPlatform", "Android")
        firebaseAnalytics.setUserProperty("isAuthenticated", if (sessionUtils.isAuthenticated()) "yes" else "no")
        firebaseAnalytics.setUserProperty("isARSupported", if (systemUtils.isArSupported()) "yes" else "no")
    }

    fun logChefViewed(chefId: String) {
        firebaseAnalytics.logEvent("view_item", android.os.Bundle().apply {
            putString("item_id", chefId)
            putString("item_category", "chef")
        })
    }

    /** The time the app took to start, in seconds. */
    fun logAppLoadDuration(seconds: Double) {
        firebaseAnalytics.logEvent("app_load_duration", android.os.Bundle().apply {
            putDouble("duration", seconds)
        })
    }

    /** A recipe shared through platformName (the share target's label). */
    fun logRecipeShared(platformName: String, recipeId: String, recipeName: String) {
        firebaseAnalytics.logEvent("share", android.os.Bundle().apply {
            putString("method", platformName)
            putString("content_type", "recipe")
            putString("item_id", recipeId)
            putString("item_name", recipeName)
        })
    }

    /** An ad row was shown in a list. */
    fun logAdShown() {
        firebaseAnalytics.logEvent("ad_impression", android.os.Bundle())
    }

    /** A video began; videoType tells an autoplay preview from a full video. */
    fun logVideoStarted(videoId: String?, title: String?, section: String?, category: String?, videoType: String) {
        firebaseAnalytics.logEvent("video_start", android.os.Bundle().apply {
            putString("item_id", videoId)
            putString("item_name", title)
            putString("section", section)
            putString("item_category", category)
            putString("video_type", videoType)
        })
    }

    /** How far a video was watched: play and completion counts and the average seconds played. */
    fun logVideoProgress(playCount: String?, completeCount: String?, averagePlaySeconds: String?, videoId: String?, videoType: String) {
        firebaseAnalytics.logEvent("video_progress", android.os.Bundle().apply {
            putString("item_id", videoId)
            putString("play_count", playCount)
            putString("complete_count", completeCount)
            putString("average_play_seconds", averagePlaySeconds)
            putString("video_type", videoType)
        })
    }

    /** An ad break before a video was loaded. */
    fun logAdLoaded() {
        firebaseAnalytics.logEvent("ad_loaded", android.os.Bundle())
    }

    fun logShowViewed(showName: String?) {
        firebaseAnalytics.logEvent("view_item", android.os.Bundle().apply {
            putString("item_name", showName)
            putString("item_category", "show")
        })
    }

    /** The signed-in user's saves were loaded. */
    fun logSavesLoaded() {
        firebaseAnalytics.logEvent("saves_loaded", android.os.Bundle())
    }

    /** A search ran; filters holds the chosen filters as "category:name", comma separated. */
    fun logSearch(query: String?, filters: String) {
        firebaseAnalytics.logEvent("search", android.os.Bundle().apply {
            putString("search_term", query)
            putString("filters", filters)
        })
    }

    /** A recipe was opened; chefs and shows are its credits' titles, comma separated. */
    fun logRecipeViewed(recipeName: String?, chefs: String, shows: String) {
        firebaseAnalytics.logEvent("view_item", android.os.Bundle().apply {
            putString("item_name", recipeName)
            putString("item_category", "recipe")
            putString("chefs", chefs)
            putString("shows", shows)
        })
    }

    /** A new account was made. */
    fun logSignUp() {
        firebaseAnalytics.logEvent("sign_up", android.os.Bundle())
    }
}
