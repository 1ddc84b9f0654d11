/*
 * Holds one review's display data: its rating, text, author name, formatted time and avatar URL.
 */
package com.fenbevex.android.foodnetwork.models.dto.collection.recipe.reviews

import com.fenbevex.android.foodnetwork.interfaces.ProvideEmptyConstructor
import com.fenbevex.android.foodnetwork.models.dto.ContentItem
import com.fenbevex.android.foodnetwork.models.dto.Link
import com.fenbevex.android.foodnetwork.models.dto.collection.rating.RatingPresentation
import java.io.Serializable

/**
 * Only the id reaches ContentItem, with empty strings and a Self wrapping a fresh Link. Java
 * serialization succeeds only if RatingPresentation is itself serializable.
 */
@ProvideEmptyConstructor
open class RecipeReviewItemPresentation(id: String,
                                        val ratingPresentation: RatingPresentation,
                                        val text: String,
                                        val displayName: String,
                                        val timestamp: String,
                                        val imageUrl: String)
    : ContentItem(id, "", "", ContentItem.Self(Link())),
        Serializable
