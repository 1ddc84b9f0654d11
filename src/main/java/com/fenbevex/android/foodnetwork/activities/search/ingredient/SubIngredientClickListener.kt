/*
 * Callback that the adapter invokes with the category of a tapped sub-ingredient row.
 */
package com.fenbevex.android.foodnetwork.activities.search.ingredient

import com.veltavo.fnplus.shared.network.dto.SubIngredientCategoriesResponse

interface SubIngredientClickListener {
    fun onSubIngredientClick(category: SubIngredientCategoriesResponse.Category)
}
