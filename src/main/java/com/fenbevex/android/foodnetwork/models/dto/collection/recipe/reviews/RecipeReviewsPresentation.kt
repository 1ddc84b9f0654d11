/*
 * Carries one page of reviews together with its paging metadata and the path to the next page.
 */
package com.fenbevex.android.foodnetwork.models.dto.collection.recipe.reviews

import com.fenbevex.android.foodnetwork.interfaces.ProvideEmptyConstructor
import com.fenbevex.android.foodnetwork.models.dto.ContentItem
import com.fenbevex.android.foodnetwork.models.dto.Link
import java.io.Serializable

/**
 * items defaults to a new empty list per instance, so callers can omit it. Only id is passed to
 * ContentItem.
 */
@ProvideEmptyConstructor
open class RecipeReviewsPresentation(id: String,
                                     val nextPagePath: String,
                                     val page: Int,
                                     val pageSize: Int,
                                     val itemCount: Int,
                                     val items: ArrayList<RecipeReviewItemPresentation> = ArrayList())
    : ContentItem(id, "", "", ContentItem.Self(Link())),
        Serializable
