/*
 * Rating model whose rating and review text are fixed at construction, while id, type and expiry
 * stay settable.
 */
package com.fenbevex.android.foodnetwork.models.dto.collection.rating

import com.fenbevex.android.foodnetwork.interfaces.ProvideEmptyConstructor
import java.io.Serializable

@ProvideEmptyConstructor
open class NewRatingPresentation(
        override var id: String,
        override var type: String,
        override var expiresAt: String?,
        override val rating: Float,
        override val reviewText: String
): RatingPresentationModel, Serializable{

    /**
     * The empty constructor sets the rating to 1.0, not NO_RATING.
     */
    constructor() : this("", "", null, 1.0f, "")

    companion object {
        // A rating of -1.0 marks a missing rating.
        const val NO_RATING = -1.0f
        const val NO_REVIEWS = ""
    }
}
