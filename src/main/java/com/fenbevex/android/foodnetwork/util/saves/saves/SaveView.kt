/*
 * A screen implements this to take part in saving: it supplies the item, indicator, analytics
 * source and hosts for dialogs, and it receives callbacks for saved, unsaved, error and status
 * changes.
 */
package com.fenbevex.android.foodnetwork.util.saves.saves

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import com.fenbevex.android.foodnetwork.fragments.recipe.AddToBoardsDialogFragment
import com.fenbevex.android.foodnetwork.util.saves.share.SaveableItem

interface SaveView {
    val indicator: Indicator<*>?
    val saveableItem: SaveableItem?
    val analyticsSources: AddToBoardsDialogFragment.AnalyticsSources?
    val isRecipe: Boolean
    val fragmentsManager: FragmentManager
    val activityContext: AppCompatActivity
    fun onSaved()
    fun onError(errorId: Int)
    fun onUnsave()
    fun onStatusUpdated(saved: Boolean)
}
