/*
 * Row models for an imported-recipe screen: a header with title, image, link, author, times,
 * servings and counts, then ingredient, direction and note rows, plus a combined
 * directions-and-notes row and a no-ingredients row. Because the class is sealed, a `when` over it
 * can be exhaustive, so adding a subtype makes every such `when` handle it.
 */
package com.fenbevex.android.foodnetwork.adapters.externalrecipe

import com.veltavo.fnplus.shared.network.dto.ImportedRecipe

sealed class ExternalRecipeItem {
    data class HeaderItem(
        val title: String?,
        val image: String?,
        val link: String?,
        val userInfo: UserInfo?,
        val totalTime: Int?,
        val cookTime: Int?,
        val prepTime: Int?,
        val servings: String?,
        val ingredientsCount: Int?,
        val directionsCount: Int?
    ) : ExternalRecipeItem() {
        data class UserInfo(
            val name: String,
            val userPicLink: String?,
        )
    }

    data class IngredientsItem(
        val recipe: ImportedRecipe,
        val ingredients: List<Ingredient>,
        var isSelected: Boolean = false
    ) : ExternalRecipeItem() {
        data class Ingredient(
            val ingredientName: String,
            val isSelected: Boolean,
        )
    }

    data class DirectionsItem(val directions: List<String>) : ExternalRecipeItem()
    data class NotesItem(val notes: String?) : ExternalRecipeItem()
    data class NoIngredientsItem(val noIngredient: Boolean) : ExternalRecipeItem()
    data class DirectionsAndNotesItem(
        val directions: List<String>,
        val notes: String?
    ) : ExternalRecipeItem()
}
