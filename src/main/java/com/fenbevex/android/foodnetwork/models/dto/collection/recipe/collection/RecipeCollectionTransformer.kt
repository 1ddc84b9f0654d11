/*
 * Turns a Collection into presentation objects. The class takes recipe entries either from the
 * collection's items or from the item transformer, then fills a RecipeCollectionPresentation and
 * replaces missing strings with empty ones. Top-level helpers supply the pluralised count text and
 * an ad placement chosen by collection type. The Collection extension that builds
 * NewRecipeCollectionPresentation uses the same helpers.
 */
package com.fenbevex.android.foodnetwork.models.dto.collection.recipe.collection

import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.app.App
import com.fenbevex.android.foodnetwork.app.appComponent
import com.fenbevex.android.foodnetwork.app.getNextPageUrl
import com.fenbevex.android.foodnetwork.interfaces.extensions.intOrZero
import com.fenbevex.android.foodnetwork.models.dto.collection.Collection
import com.fenbevex.android.foodnetwork.models.dto.collection.ad.placement.AdPlacementPresentation
import com.fenbevex.android.foodnetwork.models.dto.collection.ad.presentations.AdPresentation
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.item.RecipeCollectionItemPresentation
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.item.RecipeCollectionItemTransformer
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.item.getItemsAsRecipeCollectionItemModels
import com.fenbevex.android.foodnetwork.util.ContentItemUtils

/**
 * Transforms a [Collection] into a [RecipeCollectionPresentation].
 *
 * @constructor [mRecipeCollectionItemTransformer] The transformation used to transform nested recipes
 * in a [Collection] to [RecipeCollectionItemPresentation] for display.
 */
class RecipeCollectionTransformer(
    /**
     * Transformation used to transform nested recipes in a [Collection]
     * to [RecipeCollectionItemPresentation] for display.
     */
    private val mRecipeCollectionItemTransformer: RecipeCollectionItemTransformer,
    private val mContentItemUtils: ContentItemUtils
) {

    private val TAG = RecipeCollectionTransformer::class.java.simpleName


    /**
     * Transforms a [Collection] into a [RecipeCollectionPresentation].
     *
     * @param collection The [Collection] to transforms.
     *
     * @return [RecipeCollectionPresentation]
     */
    fun transform(collection: Collection): RecipeCollectionPresentation {
        // Same as transform(collection, false), so the recipes come from the item transformer's
        // whole-collection overload.
        return transform(collection, false)
    }

    /**
     * Transforms a [Collection] into a [RecipeCollectionPresentation].
     *
     * @param collection The [Collection] to transforms.
     *
     * @return [RecipeCollectionPresentation]
     */
    fun transform(collection: Collection, fromItems: Boolean): RecipeCollectionPresentation {
        var recipes = arrayListOf<RecipeCollectionItemPresentation>()
        // In item mode, walk collection.items and skip entries whose recipe is null; a null items
        // list leaves recipes empty.
        if (fromItems) {

            collection.items?.forEach {
                val recipe = it.recipe
                if(recipe != null) {
                    val recipeCollectionItemPresentation = mRecipeCollectionItemTransformer.transform(recipe)
                    // Overwrites whatever id the recipe transform produced with the wrapping
                    // item's id.
                    recipeCollectionItemPresentation.id = it.id
                    recipes.add(recipeCollectionItemPresentation)
                }
            }
        } else {
            recipes = mRecipeCollectionItemTransformer.transform(collection)
        }
        // Null type, name, image URL and link fields become empty strings, page goes through
        // intOrZero(), and the ad placement follows the type.
        return RecipeCollectionPresentation(collection.id,
            collection.type ?: "",
            collection.name ?: "",
            getCount(collection),
            mContentItemUtils.getNextPageUrl(collection),
            collection.page.intOrZero(),
            recipes,
            collection.images?.primary?.url ?: "",
            collection.links.web?.self ?: "",
            collection.links.link?.self ?: "",
            collection.links.save?.self ?: "",
            collection.links.saved?.self ?: "",

            getPresentation(collection.type)
        )
    }



}

/**
 * Picks the plural form for itemCount, then fills the {total} placeholder; for example, itemCount
 * 3 on a recipe collection takes the total_recipes form for 3 and replaces {total} with "3".
 */
internal fun getCount(collection: Collection): String {
    val itemCount = collection.itemCount
    return App.getInstance().resources.getQuantityString(getTotalText(collection.type), itemCount)
        .replace("{total}", itemCount.toString())
}

/**
 * Only the exact type "video-collection" picks video wording; null or any other type falls back to
 * recipe wording.
 */
private fun getTotalText(collectionType: String?): Int {
    return if (collectionType == "video-collection") R.plurals.total_videos else R.plurals.total_recipes
}

/**
 * Reads the ad placement config from appComponent on every call and passes it to the private
 * overload.
 */
internal fun getPresentation(type: String?): AdPresentation {
    return getPresentation(
        type,
        appComponent.configPresentationProvider.config.adPlacementPresentation
    )
}

/**
 * Only "recipe-collection" gets the recipe placement; null, "video-collection" or any other type
 * gets the video one.
 */
private fun getPresentation(type: String?, presentation: AdPlacementPresentation): AdPresentation {
    return if (type == "recipe-collection") presentation.recipeCollection else presentation.videoCollection
}

/**
 * Maps fields as transform does, but items come from getItemsAsRecipeCollectionItemModels, the
 * next-page URL comes from the top-level getNextPageUrl, and type and links.link.self are passed
 * with no empty-string fallback.
 */
fun Collection.getAsRecipeCollectionPresentationModel(): RecipeCollectionPresentationModel {
    val recipes = getItemsAsRecipeCollectionItemModels()
    return NewRecipeCollectionPresentation(
        id,
        type,
        name ?: "",
        getCount(this),
        getNextPageUrl(this),
        page.intOrZero(),
        recipes,
        images?.primary?.url ?: "",
        links.web?.self ?: "",
        links.link.self,
        links.save?.self ?: "",
        links.saved?.self ?: "",
        getPresentation(type)
    )
}
