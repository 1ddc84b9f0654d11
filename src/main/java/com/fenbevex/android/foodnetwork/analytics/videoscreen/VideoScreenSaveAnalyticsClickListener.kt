/*
 * Builds the analytics record for saving from the video screen; subclasses give the recipe id and
 * video title, which getActionData places in context data and page fields.
 */
package com.fenbevex.android.foodnetwork.analytics.videoscreen

import com.fenbevex.android.foodnetwork.interfaces.analytics.BaseAnalyticsOnClickListener
import com.fenbevex.android.foodnetwork.models.analytics.ActionData

abstract class VideoScreenSaveAnalyticsClickListener : BaseAnalyticsOnClickListener() {
    abstract val recipeId: String
    abstract val videoTitle: String

    override fun getActionData(): ActionData {
        // addRecipes is the fixed string "1"; a videoTitle of "Soup" gives "Soup:Video" as both
        // the content name and the page name.
        return ActionData.Builder("Save Video")
            .addContextData("addRecipes", "1")
            .addContextData("addedRecipeID", recipeId)
            .contentType("Video Page")
            .contentName("$videoTitle:Video")
            .pageType("Video Page")
            .actionName("Save Video")
            .pageName("$videoTitle:Video")
            .actionDetail("Save to Recipe Box:Video Page")
            .build()
    }

    override fun consumeMenuClick(): Boolean {
        return true
    }
}
