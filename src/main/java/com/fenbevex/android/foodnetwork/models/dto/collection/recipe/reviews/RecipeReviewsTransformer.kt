/*
 * Converts a page of review items into a RecipeReviewsPresentation.
 */
package com.fenbevex.android.foodnetwork.models.dto.collection.recipe.reviews

import com.fenbevex.android.foodnetwork.interfaces.ProvideEmptyConstructor
import com.fenbevex.android.foodnetwork.interfaces.extensions.intOrZero
import com.fenbevex.android.foodnetwork.models.dto.collection.Collection

/**
 * Each item is converted by the injected RecipeReviewItemTransformer.
 */
@ProvideEmptyConstructor
class RecipeReviewsTransformer(private val mRecipeReviewItemTransformer: RecipeReviewItemTransformer) {
    /**
     * Items keep their order, and a null items list gives an empty list. A null nextPagePath
     * becomes "", while page and pageSize go through intOrZero and itemCount is passed as is.
     */
    fun transform(collection: Collection): RecipeReviewsPresentation =
        ArrayList<RecipeReviewItemPresentation>().let { items ->
            collection.items?.forEach { items.add(mRecipeReviewItemTransformer.transform(it)) }
            RecipeReviewsPresentation(
                    collection.id,
                    collection.nextPagePath ?: "",
                    collection.page.intOrZero(),
                    collection.pageSize.intOrZero(),
                    collection.itemCount,
                    items
            )
        }
}
