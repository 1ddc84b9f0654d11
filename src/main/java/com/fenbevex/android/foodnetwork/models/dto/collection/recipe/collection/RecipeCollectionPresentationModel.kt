/*
 * Describes a paged recipe collection for display, with its items typed as
 * RecipeCollectionItemPresentationModel; implementers supply the plain values.
 */
package com.fenbevex.android.foodnetwork.models.dto.collection.recipe.collection

import com.fenbevex.android.foodnetwork.models.dto.PaginablePresentationModel
import com.fenbevex.android.foodnetwork.models.dto.collection.ad.presentations.AdPresentation
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.item.RecipeCollectionItemPresentationModel

interface RecipeCollectionPresentationModel : PaginablePresentationModel<RecipeCollectionItemPresentationModel> {
    val title: String
    val recipeCount: String
    /**
     * Derived from items by default: false while the list is empty, so implementers need not store
     * it.
     */
    val hasRecipes: Boolean
        get() = items.isNotEmpty()

    val primaryImageUrl: String
    val webUrl: String
    val link: String
    val saveUrl: String
    val savedUrl: String
    val adPresentation: AdPresentation

}
