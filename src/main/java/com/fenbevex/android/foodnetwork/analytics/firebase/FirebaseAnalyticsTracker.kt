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
}
