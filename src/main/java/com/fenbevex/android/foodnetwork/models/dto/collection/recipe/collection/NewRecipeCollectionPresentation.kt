/*
 * Holds a recipe collection ready for display, with every field set as a constructor property. It
 * implements RecipeCollectionPresentationModel, which supplies the paging fields, and
 * SaveableItem, which lets the collection be saved. The transformer file builds it in
 * Collection.getAsRecipeCollectionPresentationModel, and expiresAt stays null unless something
 * sets it.
 */
package com.fenbevex.android.foodnetwork.models.dto.collection.recipe.collection

import com.fenbevex.android.foodnetwork.interfaces.ProvideEmptyConstructor
import com.fenbevex.android.foodnetwork.models.dto.collection.ad.presentations.AdPresentation
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.item.RecipeCollectionItemPresentationModel
import com.fenbevex.android.foodnetwork.util.saves.share.SaveableItem

import java.io.Serializable

@ProvideEmptyConstructor class NewRecipeCollectionPresentation(

    override var id: String,
    override var type: String,
    override val title: String,
    override val recipeCount: String,
    override var nextPagePath: String,
    override val page: Int,
    override var items: ArrayList<RecipeCollectionItemPresentationModel> = arrayListOf(),
    override val primaryImageUrl: String,
    override val webUrl: String,
    override val link: String,
    override val saveUrl: String,
    override val savedUrl: String,
    override val adPresentation: AdPresentation,
    override var expiresAt: String? = null

) : RecipeCollectionPresentationModel, SaveableItem, Serializable{

    /**
     * Returns true once items holds at least one recipe; the empty default list gives false.
     */
    fun hasRecipes(): Boolean {
        return items.isNotEmpty()
    }

    /**
     * link(), image(), saveUrl() and savedUrl() return the matching constructor values unchanged,
     * with image() returning primaryImageUrl.
     */
    override fun link(): String = link

    override fun image(): String = primaryImageUrl

    override fun saveUrl(): String = saveUrl

    override fun savedUrl(): String = savedUrl

}
