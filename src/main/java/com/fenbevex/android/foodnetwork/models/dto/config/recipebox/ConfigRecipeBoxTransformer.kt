package com.fenbevex.android.foodnetwork.models.dto.config.recipebox

import com.fenbevex.android.foodnetwork.models.dto.config.Config

class ConfigRecipeBoxTransformer {
    fun transform(recipeBox: Config.RecipeBox): RecipeBoxPresentation {
        val links = recipeBox.links

        // Arguments are positional and all are String, so swapping two still compiles. The order
        // must match the RecipeBoxPresentation constructor. folders maps to boardsLink, and
        // searchFolders maps to searchBoards.
        return RecipeBoxPresentation(
            links.all.self,
            links.recipe.self,
            links.video.self,
            links.collections.self,
            links.folders.self,
            links.deleteFolders.self,
            links.deleteRecipe.self,
            links.addRecipesFolder.self,
            links.views.self,
            links.addView.self,
            links.searchViews.self,
            links.searchCollections.self,
            links.searchRecipes.self,
            links.searchVideos.self,
            links.searchFolders.self,
            links.searchAll.self
        )
    }
}
