/*
 * Builds the fixed analytics action for deleting boards on the All Saved Boards page. Module, link
 * title, location and target go through the builder's named setters, while the page and event
 * fields are raw context entries; onClick does nothing and consumeMenuClick returns true.
 */
package com.fenbevex.android.foodnetwork.fragments.mystuff.analytics

import com.fenbevex.android.foodnetwork.interfaces.analytics.BaseAnalyticsOnClickListener
import com.fenbevex.android.foodnetwork.models.analytics.ActionData

abstract class DeleteBoardAnalyticsClickListener: BaseAnalyticsOnClickListener() {

    /**
     * The pev2 entry says Delete Collections while Event and action say Delete Boards, so a rename
     * must update each of these strings separately.
     */
    override fun getActionData(): ActionData {
        return ActionData.Builder("Delete Boards")
                .putContextData("contentSiteSection", "Recipe Box")
                .putContextData("contentSubSection", "All Saved Boards")
                .putContextData("contentPageType", "All Saved Boards")
                .putContextData("contentPageName", "All Saved Boards")
                .setModuleName("Delete Saves")
                .setLinkTitle("Done")
                .setLocUrl("All Saved Boards")
                .setTargetUrl("On Page Interaction:Delete Boards")
                .setCategory("Collections")
                .putContextData("Event", "Delete Boards")
                .putContextData("pev2", "AMACTION:Delete Collections")
                .putContextData("action", "Delete Boards")
                .build()
    }

    override fun onClick() {}

    override fun consumeMenuClick() = true

}
