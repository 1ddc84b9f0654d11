/*
 * Holds five strings about a recipe share, with data-class equality and copy.
 */
package com.fenbevex.android.foodnetwork.models.dto.requests

data class RecipeShareRequest(
        val shared_via: String,
        val source: String,
        val id: String,
        val brand: String,
        val type: String
)
