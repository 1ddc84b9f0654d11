/*
 * ContentItem that carries a rating and review text, which only the two-argument constructor sets.
 */
package com.fenbevex.android.foodnetwork.models.dto.collection.rating

import com.fenbevex.android.foodnetwork.interfaces.ProvideEmptyConstructor
import com.fenbevex.android.foodnetwork.models.dto.ContentItem
import com.fenbevex.android.foodnetwork.models.dto.Link
import java.io.Serializable

@ProvideEmptyConstructor
open class RatingPresentation : ContentItem, Serializable {
    /**
     * Stays 0 after the no-argument constructor; RatingTransformer uses NO_RATING instead when
     * data is missing.
     */
    var rating: Float = 0f
        private set
    /**
     * Null only when built by the empty constructor.
     */
    var reviewText: String? = null
        private set

    constructor() : super()
    constructor(rating: Float, reviewText: String) : super("","","", Self(Link())) {
        this.rating = rating
        this.reviewText = reviewText
    }

    companion object {

        const val NO_RATING = -1.0f
        const val NO_REVIEWS = ""
    }
}
