/*
 * Builds the review summary from a collection's rating, review count and reviews category link.
 */
package com.fenbevex.android.foodnetwork.models.dto.collection.recipe.reviews

import android.util.Log
import com.fenbevex.android.foodnetwork.interfaces.ProvideEmptyConstructor
import com.fenbevex.android.foodnetwork.interfaces.extensions.intOrZero
import com.fenbevex.android.foodnetwork.models.dto.ContentItem
import com.fenbevex.android.foodnetwork.models.dto.Link
import com.fenbevex.android.foodnetwork.models.dto.collection.Collection
import com.fenbevex.android.foodnetwork.models.dto.collection.rating.RatingTransformer

/**
 * The rating conversion is delegated to the injected RatingTransformer.
 */
@ProvideEmptyConstructor
class RecipeReviewsSummaryTransformer(private val mRatingTransformer: RatingTransformer) {
    /**
     * The pair built here only feeds the log line. The result comes from the collection fields
     * directly.
     */
    fun transform(collection: Collection): RecipeReviewsSummaryPresentation =
        (collection.reviewCount to collection.reviews).let {
            // Logs the raw count and reviews object at error level on every call, without
            // affecting the result.
            Log.e("Reviews", "${it.first} | ${it.second}")
            RecipeReviewsSummaryPresentation(
                    mRatingTransformer.transform(collection),
                    collection.reviewCount.intOrZero(),
                    getCategory(collection)
            )
        }

    /**
     * Falls back to a Self wrapping a fresh Link when reviews or its category is null.
     */
    private fun getCategory(collection: Collection) = collection.reviews?.category ?: ContentItem.Self(Link())
}
