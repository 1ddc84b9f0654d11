/*
 * Builds rating presentations from Collection and Collection.Item data. RatingTransformer returns
 * RatingPresentation, while the asRatingPresentationModel extensions return NewRatingPresentation
 * through the private top-level transform. Both apply the same rule. A rating with a count gets
 * pluralized review text, a rating alone gets empty text, and a missing rating gives NO_RATING.
 * The isItem flag chooses between the item and collection plural resources.
 */
package com.fenbevex.android.foodnetwork.models.dto.collection.rating

import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.app.App
import com.fenbevex.android.foodnetwork.interfaces.ProvideEmptyConstructor
import com.fenbevex.android.foodnetwork.models.dto.collection.Collection

@ProvideEmptyConstructor
open class RatingTransformer  {

    fun transform(item: Collection.Item): RatingPresentation {
        return transform(item.rating, item.reviewCount, true)
    }

    fun transform(collection: Collection): RatingPresentation {
        return transform(collection.rating, collection.reviewCount, false)
    }

    /**
     * Example: rating 4.5 with reviewCount 12 gives 4.5f plus the plural text for 12. A null
     * rating gives -1.0 even when a count is present.
     */
    fun transform(rating: Double?, reviewCount: Int?, isItem: Boolean): RatingPresentation {
        return if (rating != null && reviewCount != null) {
            RatingPresentation(rating.toFloat(), getReviewText(reviewCount, isItem))
        } else if (rating != null && reviewCount == null) {
            RatingPresentation(rating.toFloat(), "")
        } else {
            RatingPresentation(RatingPresentation.NO_RATING, "")
        }
    }
}

/**
 * Inside the class the member transform takes precedence, so only the extension properties below
 * reach this function.
 */
private fun transform(rating: Double?, reviewCount: Int?, isItem: Boolean): RatingPresentationModel {
    return if (rating != null && reviewCount != null) {
        NewRatingPresentation("", "", null, rating.toFloat(), getReviewText(reviewCount, isItem))
    } else if (rating != null && reviewCount == null) {
        NewRatingPresentation("", "", null, rating.toFloat(), "")
    } else {
        NewRatingPresentation("", "", null, NewRatingPresentation.NO_RATING, "")
    }
}

val Collection.Item.asRatingPresentationModel: RatingPresentationModel
    get() = transform(rating, reviewCount, true)

val Collection.asRatingPresentationModel: RatingPresentationModel
    get() = transform(rating, reviewCount, false)

private fun getReviewStringRes(isItem: Boolean) =
        if (isItem) R.plurals.item_reviews_count_placeholder
        else R.plurals.collection_reviews_count_placeholder

/**
 * Returns the localized review count text, with the "{reviews}" placeholder replaced by the count.
 */
@Suppress("SameParameterValue")
internal fun getReviewText(reviewCount: Int?, isItem: Boolean): String {
    // reviewCount!! throws on null, but both callers here check the count before calling.
    return App
            .getInstance()
            .resources
            .getQuantityString(getReviewStringRes(isItem), reviewCount!!)
            .replace("{reviews}", reviewCount.toString())
}
