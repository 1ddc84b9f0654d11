/*
 * Records the analytics action for creating a new collection, carrying the name typed into a
 * MaterialDialog input. When the dialog submits, onInput stores the text in boardName, calls the
 * base class's onClick(null) overload, and then passes the text to the subclass through
 * onBoardNameSubmitted. getActionData reads boardName, so the name is stored before anything later
 * in that sequence builds the action data.
 */
package com.fenbevex.android.foodnetwork.fragments.mystuff.analytics

import com.afollestad.materialdialogs.MaterialDialog
import com.fenbevex.android.foodnetwork.interfaces.analytics.BaseAnalyticsOnClickListener
import com.fenbevex.android.foodnetwork.models.analytics.ActionData

abstract class AddNewBoardAnalyticsClickListener: BaseAnalyticsOnClickListener(), MaterialDialog.InputCallback {

    /**
     * Starts empty, so action data built before any input carries an empty boardName; after that
     * it holds the most recently submitted name until the next input replaces it.
     */
    private var boardName: String = ""

    override fun getActionData(): ActionData {
        return ActionData.Builder("Add A New Collection")
                .putContextData("boardName", boardName)
                .putContextData("contentSiteSection", "Recipe Box")
                .putContextData("contentSubSection", "All Saved Boards")
                .putContextData("contentPageType", "All Saved Boards")
                .putContextData("contentPageName", "All Saved Boards")
                .putContextData("ModuleName", "Create Collection")
                .putContextData("LinkTitle", "New Collection")
                .putContextData("LocURL", "All Saved Boards")
                .putContextData("Event", "Add A New Collection")
                .putContextData("TargetURL", "On Page Interaction: Create Board")
                .putContextData("pev2", "AMACTION:Add A New Collection")
                .setCategory("Collections")
                .putContextData("action", "Add A New Collection")
                .build()
    }

    override fun onClick() {}

    override fun consumeMenuClick() = true

    /**
     * The order matters: boardName is set first, so action data built during onClick(null) or
     * onBoardNameSubmitted already carries the new name.
     */
    override fun onInput(dialog: MaterialDialog, input: CharSequence) {
        setBoardName(input)
        onClick(null)
        onBoardNameSubmitted(input)
    }

    /**
     * Only onInput calls this, always with non-null text, so the null branch that keeps the
     * previous name is never taken from the code shown.
     */
    private fun setBoardName(input: CharSequence?) {
        if (input != null) boardName = input.toString()
    }

    abstract fun onBoardNameSubmitted(input: CharSequence?)

}
