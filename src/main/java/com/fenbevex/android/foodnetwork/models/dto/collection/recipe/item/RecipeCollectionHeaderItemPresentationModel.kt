/*
 * Adds header text to the recipe item model for section header rows.
 */
package com.fenbevex.android.foodnetwork.models.dto.collection.recipe.item

interface RecipeCollectionHeaderItemPresentationModel : RecipeCollectionItemPresentationModel {
    val headerText: String
}
