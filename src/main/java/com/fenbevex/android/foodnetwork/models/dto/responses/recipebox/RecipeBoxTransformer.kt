/*
 * Maps a check response to a presentation, turning a missing card_id into an empty id.
 */
package com.fenbevex.android.foodnetwork.models.dto.responses.recipebox

open class RecipeBoxTransformer {

    fun transform(response: CheckRecipeBoxResponse): RecipeBoxPresentation {
        return RecipeBoxPresentation(response.exists, response.id ?: "")
    }

}
