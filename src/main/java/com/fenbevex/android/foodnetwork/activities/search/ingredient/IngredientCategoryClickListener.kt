/*
 * Callback through which IngredientCategoriesAdapter reports the tapped category.
 */
package com.fenbevex.android.foodnetwork.activities.search.ingredient

interface IngredientCategoryClickListener {
    fun onCategoryClicked(category: IngredientMainCategory)
}
