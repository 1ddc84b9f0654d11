/*
 * Turns a Collection returned after adding a recipe into a RecipeBoxPresentation that carries the
 * collection's id and is marked as saved.
 */
package com.fenbevex.android.foodnetwork.models.dto.responses.recipebox

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.fenbevex.android.foodnetwork.models.dto.collection.Collection

open class AddToRecipeBoxResponseTransformer {

    /**
     * isSaved is always the literal true, so no field of the Collection other than its id affects
     * the result.
     */
    fun transform(response: Collection): RecipeBoxPresentation {
        return RecipeBoxPresentation(true, response.id)
    }

    // Operates on a view that is always null, so nothing is configured.
    fun some() {
        val view: RecyclerView? = null
        view?.setHasFixedSize(true)
        view?.setItemViewCacheSize(10)
        view?.isDrawingCacheEnabled = true
        view?.drawingCacheQuality = View.DRAWING_CACHE_QUALITY_HIGH
    }

}
