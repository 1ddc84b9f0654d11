/*
 * Turns the Config.AdPlacement configuration into an AdPlacementPresentation. For six of the
 * contexts it keeps only the presentation that createFirstAdPresentation builds from that list.
 * The recipe list is split into two presentations, and these are combined into a
 * RecipeAdPresentation.
 */
package com.fenbevex.android.foodnetwork.models.dto.collection.ad.placement

import com.fenbevex.android.foodnetwork.interfaces.ProvideEmptyConstructor
import com.fenbevex.android.foodnetwork.interfaces.extensions.createAdPresentation
import com.fenbevex.android.foodnetwork.interfaces.extensions.createFirstAdPresentation
import com.fenbevex.android.foodnetwork.models.dto.collection.ad.presentations.FixedAdPresentation
import com.fenbevex.android.foodnetwork.models.dto.collection.ad.presentations.RepeatingAdPresentation
import com.fenbevex.android.foodnetwork.models.dto.collection.ad.presentations.recipe.RecipeAdPresentation
import com.fenbevex.android.foodnetwork.models.dto.config.Config

@ProvideEmptyConstructor
class AdPlacementTransformer {

    /**
     * Arguments go in the order the AdPlacementPresentation constructor declares them, and that
     * constructor takes only non-null values.
     */
    fun transform(adPlacement: Config.AdPlacement) : AdPlacementPresentation {
        return AdPlacementPresentation(
            getRecipeAdPresentation(adPlacement.recipe),
            adPlacement.recipeCollection.createFirstAdPresentation(),
            adPlacement.collection.createFirstAdPresentation(),
            adPlacement.videoCollection.createFirstAdPresentation(),
            adPlacement.talent.createFirstAdPresentation(),
            adPlacement.show.createFirstAdPresentation(),
            adPlacement.searchResults.createFirstAdPresentation())
    }

    /**
     * An `as` cast throws ClassCastException when the object is not of the target type. So this
     * needs createFirstAdPresentation to return a FixedAdPresentation and createAdPresentation(1)
     * to return a RepeatingAdPresentation for the recipe list.
     */
    private fun getRecipeAdPresentation(adPlacements: List<Config.AdPlacement.Ad>?): RecipeAdPresentation {
        return RecipeAdPresentation(
            adPlacements.createFirstAdPresentation() as FixedAdPresentation,
            adPlacements.createAdPresentation(1) as RepeatingAdPresentation)
    }
}
