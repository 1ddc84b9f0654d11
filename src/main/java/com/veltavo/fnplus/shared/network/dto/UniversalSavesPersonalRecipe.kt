/*
 * Describes a user's own recipe for JSON. Title is the only non-null field, and images defaults to
 * null so callers may leave it out. image_url is written under the key "image".
 */
package com.veltavo.fnplus.shared.network.dto

import com.google.gson.annotations.SerializedName

data class UniversalSavesPersonalRecipe(
  @SerializedName("title") private val title: String,
  @SerializedName("ingredients") private val ingredients: String?,
  @SerializedName("directions") private val directions: String?,
  @SerializedName("total_time") private val total_time: Int?,
  @SerializedName("servings") private val servings: String?,
  @SerializedName("image") private val image_url: String?,
  @SerializedName("note") private val note: String?,
  @SerializedName("images") private val images: CollectionImages? = null
)
