/*
 * Callback for reporting that the item at a given index was selected.
 */
package com.fenbevex.android.foodnetwork.activities.mealplan.mymealplan

interface IndexSelectionListener {

    fun onIndexSelected(index: Int)
}
