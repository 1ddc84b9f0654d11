/*
 * Declares a class built from a Context, a VideoPlaceholder and a RatingTransformer, with no body
 * and no stored properties.
 */
package com.veltavo.fnplus.shared.network.model.recipe.item

import android.content.Context
import com.veltavo.fnplus.shared.network.model.rating.RatingTransformer
import com.veltavo.fnplus.shared.network.model.video.VideoPlaceholder

class RecipeItemTransformer(
    mContext: Context,
    mVideoTransformer: VideoPlaceholder,
    mRatingTransformer: RatingTransformer
)
