/*
 * Listener for picking a share platform from a sharing dialog. On click it first runs the
 * constructor's action through the parent's onClick. It then reports the share to the event
 * tracking manager with the platform name and the recipe's id and name. getActionData describes
 * the same share as analytics action data.
 */
package com.fenbevex.android.foodnetwork.interfaces.analytics.recipe

import com.fenbevex.android.foodnetwork.analytics.EventTrackingManager
import com.fenbevex.android.foodnetwork.interfaces.analytics.ShareAnalyticsOnClickListener
import com.fenbevex.android.foodnetwork.interfaces.extensions.recipeLabel
import com.fenbevex.android.foodnetwork.interfaces.extensions.socialShareLabel
import com.fenbevex.android.foodnetwork.models.analytics.ActionData
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.RecipeDetailPresentation

class RecipeShareFromSharingDialogOnClickListener(private val platformName: String,
                                                  private val presentation: RecipeDetailPresentation,
                                                  private val eventTrackingManager: EventTrackingManager,
                                                  onClick: () -> Unit) : ShareAnalyticsOnClickListener(onClick) {

    override fun getActionData(): ActionData {
        // For a recipe named Soup, eventValue is Soup:Recipe and label is Social Share : Soup,
        // since the label is built from the recipe name and not the platform.
        val eventValue = recipeLabel(presentation.name)
        val label = socialShareLabel(presentation.name)
        return ActionData.Builder("Share Recipe")
                .pageName(eventValue)
                .assetName(eventValue)
                .eventCategory("Recipe Tools")
                .eventAction("Social Share")
                .eventTarget(eventValue)
                .eventLabel(label)
                .sharePlatform(platformName)
                .build()
    }

    override fun onClick() {
        super.onClick()
        eventTrackingManager.trackRecipeShare(platformName, presentation.id, presentation.name)
    }
}
