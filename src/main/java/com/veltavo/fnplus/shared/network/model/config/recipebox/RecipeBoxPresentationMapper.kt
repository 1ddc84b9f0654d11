/*
 * Copies each recipe box link href from the config DTO into a RecipeBoxPresentation, which is a
 * flat value holding one string per endpoint.
 */
package com.veltavo.fnplus.shared.network.model.config.recipebox

import com.veltavo.fnplus.shared.network.dto.Config

class RecipeBoxPresentationMapper {
    /**
     * No field is derived or defaulted, and each link's href passes through unchanged.
     */
    fun toRecipeBoxPresentation(recipeBox: Config.RecipeBox): RecipeBoxPresentation {
        // Arguments are positional and all are String, so their order must match the constructor's
        // parameter order, or links land in the wrong fields without any compile error.
        return RecipeBoxPresentation(
            recipeBox.links.cards.href,
            recipeBox.links.card.href,
            recipeBox.links.recipeCards.href,
            recipeBox.links.videoCards.href,
            recipeBox.links.collectionCards.href,
            recipeBox.links.isSaved.href,
            recipeBox.links.folders.href,
            recipeBox.links.deleteFolders.href,
            recipeBox.links.deleteRecipe.href,
            recipeBox.links.views.href,
            recipeBox.links.addView.href,
            recipeBox.links.addRecipesFolder.href,
            recipeBox.links.searchViews.href,
            recipeBox.links.searchRecipes.href,
            recipeBox.links.searchFolders.href
        )
    }
}
