/*
 * One note per recipe, keyed by recipeId, so a new note replaces the old one.
 */
package com.fenbevex.android.foodnetwork.database.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "recipe_note")
data class RecipeNote(
    @PrimaryKey
    val recipeId: String,
    val noteContent: String,
)
