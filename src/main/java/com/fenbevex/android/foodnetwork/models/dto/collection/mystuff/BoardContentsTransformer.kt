/*
 * Turns a board Collection into a BoardContentsPresentation. Each board item's video, recipe and
 * recipe-collection parts are run through their own transformer, guarded by letIfNotNull. The
 * results are appended in that order, so an item carrying two parts yields two entries. Every
 * produced entry has its id replaced by the board item's id.
 */
package com.fenbevex.android.foodnetwork.models.dto.collection.mystuff

import com.fenbevex.android.foodnetwork.interfaces.extensions.letIfNotNull
import com.fenbevex.android.foodnetwork.models.dto.ContentItem
import com.fenbevex.android.foodnetwork.models.dto.collection.Collection
import com.fenbevex.android.foodnetwork.models.dto.collection.home.child.HomeChildTransformer
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.item.RecipeCollectionItemTransformer
import com.fenbevex.android.foodnetwork.models.dto.collection.video.VideoTransformer

class BoardContentsTransformer(
    private val videoTransformer: VideoTransformer,
    private val recipeCollectionItemTransformer: RecipeCollectionItemTransformer,
    private val recipeCollectionTransformer: HomeChildTransformer
) {
    fun transform(collection: Collection): BoardContentsPresentation {
        val items = ArrayList<ContentItem>()

        // A null items list skips the loop and produces a board with no entries.
        collection.items?.forEach { item ->
            // the video transformer reads the whole board item, not only its video
            item.video.letIfNotNull {
                items.add(videoTransformer.transform(item).apply {
                    // The board item's id overrides the id set by the transformer, so entries are
                    // identified by their place on the board.
                    id = item.id
                })
            }
            item.recipe.letIfNotNull { recipe ->
                items.add(recipeCollectionItemTransformer.transform(recipe).apply {
                    id = item.id
                })
            }
            item.recipeCollection.letIfNotNull { recipeCollection ->
                items.add(recipeCollectionTransformer.transform(recipeCollection)!!.apply {
                    id = item.id
                })
            }
        }

        // collection.name!! throws when the board has no name.
        return BoardContentsPresentation(collection.id,
            collection.name!!,
            collection.links.link.self,
            items)
    }
}
