/*
 * Class-based form of a recipe collection for display. The id, type, next-page path, page and
 * items go to the PaginablePresentation base, with an empty string and a default-Link Self filling
 * the remaining base arguments. Title, count text, URLs and the ad placement are held here.
 * RecipeCollectionTransformer.transform builds it, and the overrides expose its link, image and
 * save URLs as a SaveableItem.
 */
package com.fenbevex.android.foodnetwork.models.dto.collection.recipe.collection

import com.fenbevex.android.foodnetwork.interfaces.ProvideEmptyConstructor
import com.fenbevex.android.foodnetwork.models.dto.ContentItem
import com.fenbevex.android.foodnetwork.models.dto.Link
import com.fenbevex.android.foodnetwork.models.dto.PaginablePresentation
import com.fenbevex.android.foodnetwork.models.dto.collection.ad.presentations.AdPresentation
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.item.RecipeCollectionItemPresentation
import com.fenbevex.android.foodnetwork.util.saves.share.SaveableItem

import java.io.Serializable

@ProvideEmptyConstructor
class RecipeCollectionPresentation(
    id: String,
    type: String,

    val title: String,

    val recipeCount: String,

    nextPagePath: String,

    page: Int,

    items: ArrayList<RecipeCollectionItemPresentation> = arrayListOf(),


    val primaryImageUrl: String,

    val webUrl: String,
    val link: String,
    val saveUrl: String,
    val savedUrl: String,

    val adPresentation: AdPresentation


) : PaginablePresentation<RecipeCollectionItemPresentation>(id, type, "", ContentItem.Self(Link()), nextPagePath = nextPagePath, page = page, items = items), SaveableItem, Serializable{
    /**
     * Returns the link property; image() below maps to primaryImageUrl.
     */
    override fun link(): String {
        return link
    }

    override fun image(): String {
        return primaryImageUrl
    }

    override fun saveUrl(): String = saveUrl

    override fun savedUrl(): String = savedUrl

    /**
     * Reads the items list held by the base class, so the empty default list gives false.
     */
    fun hasRecipes(): Boolean {
        return items.isNotEmpty()
    }


}
