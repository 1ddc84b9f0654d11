/*
 * A Serializable request with one recipe_id, which Jackson binds from the recipe_id key through
 * the annotated constructor parameter.
 */
package com.fenbevex.android.foodnetwork.models.dto.requests.recipebox.add

import com.fasterxml.jackson.annotation.JsonProperty

import java.io.Serializable

class AddRecipeToRecipeBoxRequest(
        @param:JsonProperty("recipe_id") val recipe_id: String
): Serializable
