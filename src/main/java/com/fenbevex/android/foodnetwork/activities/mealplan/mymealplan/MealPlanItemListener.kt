/*
 * Callback that receives an asset, its index and a byUser flag for an item action.
 */
package com.fenbevex.android.foodnetwork.activities.mealplan.mymealplan

import com.veltavo.fnplus.shared.network.model.common.Asset

interface MealPlanItemListener {

    fun onItemAction(asset: Asset, index: Int, byUser: Boolean)
}
