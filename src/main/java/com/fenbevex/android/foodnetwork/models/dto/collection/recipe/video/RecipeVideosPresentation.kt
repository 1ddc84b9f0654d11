/*
 * Serializable holder that pairs the ad placement with the list of video item presentations. Both
 * are set once through the constructor and can only be read from outside.
 */
package com.fenbevex.android.foodnetwork.models.dto.collection.recipe.video

import com.fenbevex.android.foodnetwork.interfaces.ProvideEmptyConstructor
import com.fenbevex.android.foodnetwork.models.dto.collection.ad.presentations.AdPresentation
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.item.RecipeCollectionItemPresentation
import java.io.Serializable

@ProvideEmptyConstructor
open class RecipeVideosPresentation(
        adPresentation: AdPresentation,
        videos: ArrayList<RecipeCollectionItemPresentation>
) : Serializable {
    /**
     * A private setter keeps these fields from being reassigned outside this class, and that
     * includes subclasses of this open class.
     */
    var adPresentation: AdPresentation = adPresentation
        private set
    var videos: ArrayList<RecipeCollectionItemPresentation> = videos
        private set
}
