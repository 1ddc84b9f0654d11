/*
 * Records a tap on a recipe link from the video screen; subclasses supply site section, recipe
 * title and video title, and getActionData folds them into one ActionData.
 */
package com.fenbevex.android.foodnetwork.analytics.videoscreen

import com.fenbevex.android.foodnetwork.interfaces.analytics.BaseAnalyticsOnClickListener
import com.fenbevex.android.foodnetwork.models.analytics.ActionData

abstract class VideoScreenRecipeLinkAnalyticsClickListener : BaseAnalyticsOnClickListener() {
    abstract val siteSection: String

    abstract val recipeTitle: String

    abstract val videoTitle: String

    override fun getActionData(): ActionData {
        // The builder gets an empty string; siteSection fills both the section and subsection
        // keys, and a recipeTitle of "Pie" yields "Pie:Recipe" for both the content page name and
        // the action detail.
        return ActionData.Builder("")
            .addContextData("contentSiteSection", siteSection)
            .addContextData("contentSubSection", siteSection)
            .addContextData("contentPageType", "Recipe Detail")
            .addContextData("contentPageName", "$recipeTitle:Recipe")
            .pageType("Video Page")
            .actionName("$videoTitle:Video")
            .pageName("$videoTitle:Video")
            .actionDetail("$recipeTitle:Recipe")
            .build()
    }

    override fun consumeMenuClick(): Boolean {
        return true
    }
}
