package com.fenbevex.android.foodnetwork.analytics.useriq

import com.fenbevex.android.foodnetwork.models.dto.requests.RecipeShareRequest
import com.fenbevex.android.foodnetwork.models.dto.requests.VideoWatchRequest

/**
 * The UserIQ client API
 */
interface UserIqAnalytics {

    /**
     * Tracks that a video has been watched
     */
    fun trackVideoWatch(videoWatchRequest: VideoWatchRequest)

    /**
     * Tracks recipe shares
     */
    fun trackRecipeShare(recipeShareRequest: RecipeShareRequest)

    /**
     * The empty companion still lets callers declare extensions on UserIqAnalytics.Companion.
     */
    companion object
}
