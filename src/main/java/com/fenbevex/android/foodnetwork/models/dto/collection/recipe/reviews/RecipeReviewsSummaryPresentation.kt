/*
 * Summarises a recipe's reviews as a rating, a count and the link used to reach them.
 */
package com.fenbevex.android.foodnetwork.models.dto.collection.recipe.reviews

import com.fenbevex.android.foodnetwork.interfaces.ProvideEmptyConstructor
import com.fenbevex.android.foodnetwork.models.dto.ContentItem
import com.fenbevex.android.foodnetwork.models.dto.collection.rating.RatingPresentation
import java.io.Serializable

/**
 * ratingPresentation is var, so it can be replaced after construction. The link is the only
 * ContentItem value supplied.
 */
@ProvideEmptyConstructor
open class RecipeReviewsSummaryPresentation(var ratingPresentation: RatingPresentation,
                                            val reviewCount: Int, link: ContentItem.Self)
    : ContentItem("", "", "", link),
        Serializable {
    /**
     * False for zero or negative counts.
     */
    fun hasReviews(): Boolean = reviewCount > 0
}
