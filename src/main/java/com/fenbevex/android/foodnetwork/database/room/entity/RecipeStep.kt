/*
 * Saved step number per recipe, keyed by recipeId, with a Long timestamp.
 */
package com.fenbevex.android.foodnetwork.database.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "recipe_step")
data class RecipeStep(
    @PrimaryKey
    val recipeId: String,
    val stepNumber: Int,
    val timestamp: Long,
)
