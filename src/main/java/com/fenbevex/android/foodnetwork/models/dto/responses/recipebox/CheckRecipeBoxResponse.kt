/*
 * Jackson reads this from the JSON fields "exists" and "card_id".
 */
package com.fenbevex.android.foodnetwork.models.dto.responses.recipebox

import com.fasterxml.jackson.annotation.JsonProperty

import java.io.Serializable

/**
 * The id is nullable, and RecipeBoxTransformer turns a null id into an empty string.
 */
class CheckRecipeBoxResponse(@param:JsonProperty("exists") val exists: Boolean, @param:JsonProperty("card_id")
val id: String?) : Serializable
