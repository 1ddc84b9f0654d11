/*
 * Describes the analytics action for removing recipes from a board, with every value fixed. Unlike
 * the delete-boards listener, it writes module, link and URL fields as raw context keys
 * (ModuleName, LinkTitle, LocURL, TargetURL) and sends no contentSiteSection or contentSubSection.
 */
package com.fenbevex.android.foodnetwork.fragments.mystuff.analytics

import com.fenbevex.android.foodnetwork.interfaces.analytics.BaseAnalyticsOnClickListener
import com.fenbevex.android.foodnetwork.models.analytics.ActionData

abstract class DeleteItemFromBoardAnalyticsClickListener: BaseAnalyticsOnClickListener() {

    override fun getActionData(): ActionData {
        return ActionData.Builder("Remove Recipes")
                .putContextData("contentPageType", "All Saved Boards")
                .putContextData("contentPageName", "All Saved Boards")
                .putContextData("ModuleName", "Edit Boards")
                .putContextData("LinkTitle", "Done")
                .putContextData("LocURL", "All Saved Boards")
                .putContextData("TargetURL", "On Page Interaction:Remove from Board")
                .setCategory("Recipe Collection")
                .putContextData("Event", "Remove Recipes")
                .putContextData("pev2", "AMACTION:Remove Recipes")
                .putContextData("action", "Remove Recipes")
                .build()
    }

    override fun onClick() {}

    override fun consumeMenuClick() = true

}
