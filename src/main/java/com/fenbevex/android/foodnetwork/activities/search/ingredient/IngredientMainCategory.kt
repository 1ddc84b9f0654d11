package com.fenbevex.android.foodnetwork.activities.search.ingredient

import java.io.Serializable

/**
 * Model for the main ingredient categories.
 */
data class IngredientMainCategory(val id: String, val name: String, val drawableId: Int): Serializable
