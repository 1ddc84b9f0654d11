/*
 * Records the analytics action for renaming a collection, fed by a MaterialDialog input. onInput
 * stores the typed text in boardName, asks the subclass to validate it, and then calls the base
 * track method. getActionData reads boardName, so the new name is already in place when tracking
 * runs.
 */
package com.fenbevex.android.foodnetwork.fragments.mystuff.analytics

import com.afollestad.materialdialogs.MaterialDialog
import com.fenbevex.android.foodnetwork.interfaces.analytics.BaseAnalyticsOnClickListener
import com.fenbevex.android.foodnetwork.models.analytics.ActionData

abstract class EditBoardNameAnalyticsClickListener: BaseAnalyticsOnClickListener(), MaterialDialog.InputCallback  {

    private var boardName: String = ""
    /**
     * Holds the result of the last validateName call; it starts false and changes only in onInput.
     */
    private var nameChanged: Boolean = false

    override fun getActionData(): ActionData {
        return ActionData.Builder("Edit Collection Name")
                .putContextData("boardName", boardName)
                .putContextData("contentSiteSection", "Recipe Box")
                .putContextData("contentSubSection", "All Saved Boards")
                .putContextData("contentPageType", "All Saved Boards")
                .putContextData("contentPageName", "All Saved Boards")
                .putContextData("ModuleName", "Edit Boards")
                .putContextData("LinkTitle", "Done")
                .putContextData("LocURL", "All Saved Boards")
                .putContextData("TargetURL", "On Page Interaction: Edit Boards")
                .putContextData("Event", "Edit Collection Name")
                .putContextData("pev2", "AMACTION:Edit Collection Name")
                .setCategory("Recipe Collection")
                .putContextData("action", "Edit Collection Name")
                .build()
    }

    override fun onClick() {}

    override fun consumeMenuClick() = true

    /**
     * Tracking runs whatever validateName returns; the validation result is only stored in
     * nameChanged.
     */
    override fun onInput(dialog: MaterialDialog, input: CharSequence) {
        setBoardName(input)
        nameChanged = validateName(input)
        track()
    }

    private fun setBoardName(input: CharSequence?) {
        if (input != null) boardName = input.toString()
    }

    /**
     * The subclass decides whether the name is valid; the parameter is nullable, but onInput
     * always passes non-null text.
     */
    abstract fun validateName(input: CharSequence?): Boolean
}
