/*
 * Converts a Collection into a MyRecipeCollectionsPresentation. Only items that carry a
 * recipeCollection are kept. Each one is turned into a presentation by HomeChildTransformer and
 * then given the outer item's id.
 */
package com.fenbevex.android.foodnetwork.models.dto.collection.mystuff

import com.fenbevex.android.foodnetwork.interfaces.ProvideEmptyConstructor
import com.fenbevex.android.foodnetwork.models.dto.collection.Collection
import com.fenbevex.android.foodnetwork.models.dto.collection.home.child.HomeRecipeCollectionItemPresentation
import com.fenbevex.android.foodnetwork.models.dto.collection.home.child.HomeChildTransformer

@ProvideEmptyConstructor
open class MyRecipeCollectionsTransformer(
    private var transformer: HomeChildTransformer
) {
    fun transform(collection: Collection): MyRecipeCollectionsPresentation {
        return collection.let {
            val items = ArrayList<HomeRecipeCollectionItemPresentation>()
            it.items?.forEach { item: Collection.Item ->
                if (item.recipeCollection != null) {
                    // The cast assumes HomeChildTransformer returns a
                    // HomeRecipeCollectionItemPresentation for a recipe collection. Any other
                    // result type throws ClassCastException.
                    val recipeCollectionPresentation = transformer.transform(item.recipeCollection) as HomeRecipeCollectionItemPresentation
                    // Replaces whatever id the child transformer set with the id of the wrapping
                    // item.
                    recipeCollectionPresentation.id = item.id
                    items.add(recipeCollectionPresentation)
                }
            }
            // A null nextPagePath becomes an empty string, and null items produce an empty list.
            MyRecipeCollectionsPresentation(
                    it.id,
                    it.type,
                    it.nextPagePath ?: "",
                    items)
        }
    }
}
