/*
 * Declares what an implementer supplies to a save action (item, indicator, analytics sources,
 * activity and fragment manager) and the callbacks through which saving, unsaving, errors and
 * status changes are reported back.
 */
package com.fenbevex.android.foodnetwork.views

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import com.fenbevex.android.foodnetwork.fragments.recipe.AddToBoardsDialogFragment
import com.fenbevex.android.foodnetwork.util.saves.saves.Indicator
import com.fenbevex.android.foodnetwork.util.saves.share.SaveableItem

interface SaveDataProvider {
    fun getSaveableItem(): SaveableItem?

    fun getIndicator(): Indicator<*>?

    fun getAnalyticsSources(): AddToBoardsDialogFragment.AnalyticsSources

    fun getActivityContext(): AppCompatActivity?

    fun onSaved()

    fun onUnsave()

    fun getFragmentsManager(): FragmentManager?

    fun onError(resId: Int)

    fun onStatusUpdated(currentlySaved: Boolean)
}
