/*
 * Builds the video-collection presentation from a Collection. Each video item is converted by the
 * injected item transformer, in source order. The ad placement for video collections is read from
 * the current config. If the videos or their items are missing, the result holds an empty list
 * rather than failing.
 */
package com.fenbevex.android.foodnetwork.models.dto.collection.recipe.video

import com.fenbevex.android.foodnetwork.models.dto.collection.Collection
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.item.RecipeCollectionItemPresentation
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.item.RecipeCollectionItemTransformer
import com.fenbevex.android.foodnetwork.models.dto.config.ConfigPresentationProvider

class RecipeVideoTransformer(
        private val mRecipeCollectionItemTransformer: RecipeCollectionItemTransformer,
        private val mConfigPresentationProvider: ConfigPresentationProvider) {

    fun transform(collection: Collection): RecipeVideosPresentation {
        val recipeVideos: ArrayList<RecipeCollectionItemPresentation> = ArrayList()

        collection.videos?.items?.let {
            for (item in it) {
                recipeVideos.add(mRecipeCollectionItemTransformer.transform(item))
            }
        }

        // The config is read on every call, so the next transform picks up any change to the
        // provider's config.
        val adPlacementPresentation = mConfigPresentationProvider.config.adPlacementPresentation.videoCollection

        return RecipeVideosPresentation(adPlacementPresentation, recipeVideos)
    }

}
