/*
 * Holds ingredient lines under an optional title, mapped by property name.
 */
package com.veltavo.fnplus.shared.network.dto

data class IngredientGroup(
        val ingredients: List<String>,
        val title: String?
)
