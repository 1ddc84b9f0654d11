/*
 * Flattens a collection's ingredient groups into one ordered list: a header entry for each group
 * with a non-blank label, then that group's ingredients. No footer is added, so a collection with
 * null or empty groups yields an empty list.
 */
package com.fenbevex.android.foodnetwork.models.dto.collection.recipe.ingredients

import com.fenbevex.android.foodnetwork.models.dto.collection.Collection

import org.apache.commons.lang3.StringUtils

class IngredientGroupsTransformer {
    fun transform(collection: Collection): ArrayList<RecipeIngredientsPresentation> {
        val ingredients = ArrayList<RecipeIngredientsPresentation>()
        collection.ingredientGroups?.let { ingredientGroups ->
            ingredientGroups.forEach { group ->
                if(StringUtils.isNotBlank(group.label)) {
                    ingredients.add(RecipeIngredientsHeaderPresentation(group.label!!))
                }
                // A group with a null ingredients list still adds its header if it has a label.
                group.ingredients?.let { it.forEach { ingredient -> ingredients.add(RecipeIngredientsPresentation(ingredient))} }
            }
        }
        return ingredients
    }
}
