/*
 * Holds labelled ingredient lines, and either JSON key may be null.
 */
package com.veltavo.fnplus.shared.network.dto

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class IngredientGroups(
        @SerializedName("label") val label: String?,
        @SerializedName("ingredients") val ingredients: List<String>?
) : Serializable
