/*
 * Groups the ad presentations for seven screen contexts, where the recipe entry has its own richer
 * type. The properties are only assigned by the constructor and have private setters, so callers
 * can read them but never replace them.
 */
package com.fenbevex.android.foodnetwork.models.dto.collection.ad.placement

import com.fenbevex.android.foodnetwork.interfaces.ProvideEmptyConstructor
import com.fenbevex.android.foodnetwork.models.dto.collection.ad.presentations.AdPresentation
import com.fenbevex.android.foodnetwork.models.dto.collection.ad.presentations.recipe.RecipeAdPresentation
import java.io.Serializable

@ProvideEmptyConstructor
class AdPlacementPresentation : Serializable {

    /**
     * All seven arguments are non-null and the properties have no initializers, so this
     * constructor is the only place in this class that gives them values.
     */
    constructor(
        recipe: RecipeAdPresentation,
        recipeCollection: AdPresentation,
        collection: AdPresentation,
        videoCollection: AdPresentation,
        talent: AdPresentation,
        show: AdPresentation,
        searchResults: AdPresentation) {
        this.recipe = recipe
        this.recipeCollection = recipeCollection
        this.collection = collection
        this.videoCollection = videoCollection
        this.talent = talent
        this.show = show
        this.searchResults = searchResults
    }

    /**
     * Typed as RecipeAdPresentation instead of AdPresentation, because recipes carry both a fixed
     * ad and a repeating ad.
     */
    var recipe: RecipeAdPresentation
        private set

    var recipeCollection: AdPresentation
        private set

    var collection: AdPresentation
        private set

    var videoCollection: AdPresentation
        private set

    var talent: AdPresentation
        private set

    var show: AdPresentation
        private set

    var searchResults: AdPresentation
        private set
}
