/*
 * Flattens the recipe box config into a RecipeBoxPresentation by copying out the href string of
 * each of its sixteen links.
 */
package com.fenbevex.android.foodnetwork.models.dto.config.recipebox

import com.fenbevex.android.foodnetwork.models.dto.config.Config

class ConfigRecipeBoxTransformer {
    fun transform(recipeBox: Config.RecipeBox): RecipeBoxPresentation {
        val links = recipeBox.links

        // Arguments are positional and all Strings, so they must follow the constructor's
        // parameter order. The folders and searchFolders hrefs fill the parameters named
        // boardsLink and searchBoards.
        return RecipeBoxPresentation(
            links.all.href,
            links.recipe.href,
            links.video.href,
            links.collections.href,
            links.folders.href,
            links.deleteFolders.href,
            links.deleteRecipe.href,
            links.addRecipesFolder.href,
            links.views.href,
            links.addView.href,
            links.searchViews.href,
            links.searchCollections.href,
            links.searchRecipes.href,
            links.searchVideos.href,
            links.searchFolders.href,
            links.searchAll.href
        )
    }
}
