/*
 * Maps one review item into its presentation, filling empty strings for missing text, name and
 * avatar.
 */
package com.fenbevex.android.foodnetwork.models.dto.collection.recipe.reviews

import com.fenbevex.android.foodnetwork.interfaces.ProvideEmptyConstructor
import com.fenbevex.android.foodnetwork.models.dto.collection.Collection
import com.fenbevex.android.foodnetwork.models.dto.collection.rating.RatingTransformer
import com.fenbevex.android.foodnetwork.util.DateUtils

/**
 * The rating and date formatting are delegated to the injected collaborators.
 */
@ProvideEmptyConstructor
class RecipeReviewItemTransformer(private val mRatingTransformer: RatingTransformer,
                                  private val mDateUtils: DateUtils) {
    /**
     * A timestamp that is null or non-numeric, such as "abc", becomes 0L before formatting, while
     * "1500" is formatted as 1500.
     */
    fun transform(item: Collection.Item): RecipeReviewItemPresentation =
            RecipeReviewItemPresentation(
                    item.id,
                    mRatingTransformer.transform(item),
                    item.text ?: "",
                    item.displayName ?: "",
                    mDateUtils.formatTimestamp(item.timestamp?.toLongOrNull() ?: 0L),
                    item.images?.avatarThumb?.url ?: "")

}
