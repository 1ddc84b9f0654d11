/*
 * Review row keyed only by recipeId, so the table holds one review per recipe whatever the userId.
 */
package com.fenbevex.android.foodnetwork.database.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "recipe_review")
data class RecipeReview(
    @PrimaryKey
    val recipeId: String,
    val userId: String,
    val reviewContent: String,
    val reviewRating: Float,
    val timestamp: String,
    val itemApiLink: String,
    val waitingOnModeration: Boolean,
)
