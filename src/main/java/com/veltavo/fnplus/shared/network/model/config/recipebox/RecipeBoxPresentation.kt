/*
 * Holds the recipe box endpoint URLs as a serializable value that RecipeBoxPresentationMapper
 * fills from the remote config, with one string per endpoint.
 */
package com.veltavo.fnplus.shared.network.model.config.recipebox

import java.io.Serializable

/**
 * Private parameters get no public getter, so outside code can read only the public links.
 */
open class RecipeBoxPresentation(
    val cards: String,
    val card: String,
    private val recipeCardsLink: String,
    private val videoCardsLink: String,
    private val collectionCardsLink: String,
    val isSavedLink: String,
    val folders: String,
    val deleteFoldersLink: String,
    val deleteRecipeLink: String,
    private val viewsLink: String,
    private val addView: String,
    val addRecipesFolder: String,
    private val searchViews: String,
    val searchRecipes: String,
    val searchFolders: String
) : Serializable
