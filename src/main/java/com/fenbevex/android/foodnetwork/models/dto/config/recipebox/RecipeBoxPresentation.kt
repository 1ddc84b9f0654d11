/*
 * Holds the sixteen recipe box link strings as a serializable value object. The constructor takes
 * them as plain parameters, and the init block copies each into a property of the same name.
 * Private setters leave the properties readable, but they cannot be reassigned from outside the
 * class, and subclasses cannot reassign them either.
 */
package com.fenbevex.android.foodnetwork.models.dto.config.recipebox

import com.fenbevex.android.foodnetwork.interfaces.ProvideEmptyConstructor
import java.io.Serializable

@ProvideEmptyConstructor
open class RecipeBoxPresentation constructor(
    all: String,
    recipeLink: String,
    videoLink: String,
    collectionLink: String,
    boardsLink: String,
    deleteFoldersLink: String,
    deleteRecipeLink: String,
    addRecipeFolderLink: String,
    viewsLink: String,
    addView: String,
    searchViews: String,
    searchCollections: String,
    searchRecipes:String,
    searchVideos: String,
    searchBoards: String,
    searchAll: String
) : Serializable {
    /**
     * Each property mirrors the constructor parameter of the same name. All of them are Strings,
     * so every field can be written by Java serialization without further work.
     */
    var all: String
        private set
    var recipeLink: String
        private set
    var videoLink: String
        private set
    var collectionLink: String
        private set
    /**
     * ConfigRecipeBoxTransformer fills this from the config's folders link, and fills searchBoards
     * below from searchFolders.
     */
    var boardsLink: String
        private set
    var deleteFoldersLink: String
        private set
    var deleteRecipeLink: String
        private set
    var addRecipeFolderLink: String
        private set
    var viewsLink: String
        private set
    var addView: String
        private set
    var searchViews: String
        private set
    var searchCollections: String
        private set
    var searchRecipes: String
        private set
    var searchVideos: String
        private set
    var searchBoards: String
        private set
    var searchAll: String
        private set

    /**
     * Must assign every property: they are non-null and have no initializer, so Kotlin rejects the
     * class if any is left unset here.
     */
    init {
        this.all = all
        this.recipeLink = recipeLink
        this.videoLink = videoLink
        this.collectionLink = collectionLink
        this.boardsLink = boardsLink
        this.deleteFoldersLink = deleteFoldersLink
        this.deleteRecipeLink = deleteRecipeLink
        this.addRecipeFolderLink = addRecipeFolderLink
        this.viewsLink = viewsLink
        this.addView = addView
        this.searchViews = searchViews
        this.searchCollections = searchCollections
        this.searchRecipes = searchRecipes
        this.searchVideos = searchVideos
        this.searchBoards = searchBoards
        this.searchAll = searchAll
    }
}
