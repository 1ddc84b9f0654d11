/*
 * Single-method callback that receives whichever item the user selected.
 */
package com.fenbevex.android.foodnetwork.activities.mealplan.mymealplan.schedule

import com.veltavo.fnplus.shared.network.model.common.Item as Item2

fun interface ItemClickListener {
    fun onSelected(item: Item2)
}
