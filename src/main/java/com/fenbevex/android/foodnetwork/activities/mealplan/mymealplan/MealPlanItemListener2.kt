/*
 * Callbacks for a tap on an item, for selecting and deselecting items, and for updated curated
 * meal plan details. The last three pair an Int with the value.
 */
package com.fenbevex.android.foodnetwork.activities.mealplan.mymealplan

import com.veltavo.fnplus.shared.network.model.common.Asset
import com.veltavo.fnplus.shared.network.model.common.Item as Item2

interface MealPlanItemListener2 {

    fun onAssetClicked(item: Item2)

    fun onAssetSelected(item: Pair<Int, Item2>)

    fun onAssetDeselected(item: Pair<Int, Item2>)

    fun onAssetDetailsUpdated(item: Pair<Int, Asset.CuratedMealPlan>)

}
