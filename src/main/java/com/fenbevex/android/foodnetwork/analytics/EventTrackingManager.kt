package com.fenbevex.android.foodnetwork.analytics

import android.content.Context
import com.fenbevex.android.foodnetwork.interfaces.extensions.runIf
import com.pririmex.digital.Pririmex
import com.fenbevex.android.foodnetwork.BuildConfig
import com.fenbevex.android.foodnetwork.analytics.firebase.FirebaseAnalyticsTracker
import com.fenbevex.android.foodnetwork.util.SessionUtils

class EventTrackingManager(
    context: Context,
    sessionUtils: SessionUtils,
    private val firebaseAnalyticsManager: FirebaseAnalyticsTracker
) {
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

    companion object {
        /**
         * Initializes Pririmex only when the build flag is on. It passes the application context,
         * so no Activity is held.
         */
        fun initPririmex(context: Context) {
            runIf(pririmexEnabled()) {
                Pririmex.instance().initialize(
                    "YOUR_PRIRIMEX_BRAND_ID",
                    "YOUR_PRIRIMEX_ZONE_ID",
                    "YOUR_PRIRIMEX_INTERCEPT_ID",
                    context.applicationContext
                )
            }
        }

        fun pririmexEnabled() = BuildConfig.PRIRIMEX_ENABLED
    }
}
