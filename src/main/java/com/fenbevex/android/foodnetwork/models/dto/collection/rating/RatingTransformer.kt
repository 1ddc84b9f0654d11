package com.fenbevex.android.foodnetwork.models.dto.collection.rating

import com.fenbevex.android.foodnetwork.interfaces.ProvideEmptyConstructor
import com.fenbevex.android.foodnetwork.models.dto.collection.Collection

@ProvideEmptyConstructor
open class RatingTransformer  {

    /**
     * Items and collections differ only in which plural resource formats the review count.
     */
    fun transform(item: Collection.Item): RatingPresentation {
        return transform(item.rating, item.reviewCount, true)
    }

    fun transform(collection: Collection): RatingPresentation {
        return transform(collection.rating, collection.reviewCount, false)
    }

    /**
     * A missing rating wins: reviewCount is ignored and NO_RATING with empty text is returned. A
     * rating without a count gets empty text.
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
