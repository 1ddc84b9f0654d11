package com.fenbevex.android.foodnetwork.models.dto.collection.recipe.collection

import com.fenbevex.android.foodnetwork.interfaces.extensions.intOrZero
import com.fenbevex.android.foodnetwork.models.dto.collection.Collection
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.item.RecipeCollectionItemPresentation
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.item.RecipeCollectionItemTransformer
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
        // Defaults to building recipes from the whole collection rather than from its items.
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
        if (fromItems) {

            // A null items list yields no recipes. Entries whose recipe is null are skipped, so
            // recipes can be shorter than items.
            collection.items?.forEach {
                val recipe = it.recipe
                if(recipe != null) {
                    val recipeCollectionItemPresentation = mRecipeCollectionItemTransformer.transform(recipe)
                    // Replaces the recipe-derived id with the collection item's own id, so later
                    // lookups use the item id.
                    recipeCollectionItemPresentation.id = it.id
                    recipes.add(recipeCollectionItemPresentation)
                }
            }
        } else {
            recipes = mRecipeCollectionItemTransformer.transform(collection)
        }
        // Every missing string falls back to "", so the presentation never holds null text.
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
