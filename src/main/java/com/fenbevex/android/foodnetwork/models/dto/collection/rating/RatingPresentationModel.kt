/*
 * Read-only rating and review text shared by rating presentations.
 */
package com.fenbevex.android.foodnetwork.models.dto.collection.rating

import com.fenbevex.android.foodnetwork.models.dto.ContentPresentationModel

interface RatingPresentationModel: ContentPresentationModel {
    val rating: Float
    val reviewText: String
}
