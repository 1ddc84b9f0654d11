/*
 * Bundles a fixed and a repeating ad presentation into one serializable value, set once through
 * its constructor and afterward only read.
 */
package com.fenbevex.android.foodnetwork.models.dto.collection.ad.presentations.recipe

import com.fenbevex.android.foodnetwork.interfaces.ProvideEmptyConstructor
import com.fenbevex.android.foodnetwork.models.dto.collection.ad.presentations.FixedAdPresentation
import com.fenbevex.android.foodnetwork.models.dto.collection.ad.presentations.RepeatingAdPresentation

import java.io.Serializable

@ProvideEmptyConstructor
class RecipeAdPresentation : Serializable {
    @get:JvmName("getAfterDirections")
    lateinit var afterDirections: FixedAdPresentation
        private set
    @get:JvmName("getRelatedRecipes")
    lateinit var relatedRecipes: RepeatingAdPresentation
        private set

    /**
     * Both lateinit properties throw if read before being set here; private setters leave this
     * constructor as their only shown writer.
     */
    constructor(
        afterDirections: FixedAdPresentation,
        relatedRecipes: RepeatingAdPresentation
    ) {
        this.afterDirections = afterDirections
        this.relatedRecipes = relatedRecipes
    }
}
