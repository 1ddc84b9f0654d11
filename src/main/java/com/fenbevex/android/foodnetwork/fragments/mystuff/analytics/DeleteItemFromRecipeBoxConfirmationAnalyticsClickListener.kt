/*
 * Describes the analytics action for confirming a removal from the recipe box, where only the
 * section labels change with the saved list the user is on. A subclass picks the list by
 * implementing getType, and getSectionLabel turns that choice into the label used for the
 * subsection, page type and page name.
 */
package com.fenbevex.android.foodnetwork.fragments.mystuff.analytics

import com.fenbevex.android.foodnetwork.interfaces.analytics.BaseAnalyticsOnClickListener
import com.fenbevex.android.foodnetwork.models.analytics.ActionData

abstract class DeleteItemFromRecipeBoxConfirmationAnalyticsClickListener: BaseAnalyticsOnClickListener() {

    enum class TYPE {
        RECIPES,
        VIDEOS,
        COLLECTIONS
    }

    /**
     * getType is called once for each of the three labels, so it should return the same value
     * every time; for VIDEOS, all three fields become All Saved Videos.
     */
    override fun getActionData(): ActionData {
        return ActionData.Builder("Delete Recipe Confirmation Button")
                .putContextData("contentSiteSection", "Recipe Box")
                .putContextData("contentSubSection", getSectionLabel(getType()))
                .putContextData("contentPageType", getSectionLabel(getType()))
                .putContextData("contentPageName", getSectionLabel(getType()))
                .putContextData("ModuleName", "Delete Saves")
                .putContextData("LinkTitle", "Done")
                .setCategory("Recipe Box")
                .putContextData("Event", "Delete Recipe Confirmation Button")
                .putContextData("pev2", "AMACTION:Delete Recipe Confirmation Button")
                .putContextData("action", "Delete Recipe Confirmation Button")
                .build()
    }

    override fun onClick() {}

    override fun consumeMenuClick() = true

    abstract fun getType(): TYPE

    /**
     * The when is an expression over all three constants, so adding a TYPE constant will not
     * compile until it has a label here.
     */
    fun getSectionLabel(type: TYPE): String {
        return when (type) {
            TYPE.RECIPES -> "All Saved Recipes"
            TYPE.VIDEOS -> "All Saved Videos"
            TYPE.COLLECTIONS -> "All Saved Collections"
        }
    }
}
