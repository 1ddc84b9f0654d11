/*
 * Turns a Collection into a ShowsPresentation by converting each of its items, in order, with the
 * injected ShowsItemTransformer.
 */
package com.fenbevex.android.foodnetwork.models.dto.collection.shows

import com.fenbevex.android.foodnetwork.interfaces.ProvideEmptyConstructor
import com.fenbevex.android.foodnetwork.models.dto.collection.Collection
import com.fenbevex.android.foodnetwork.models.dto.collection.shows.item.ShowsItemPresentation
import com.fenbevex.android.foodnetwork.models.dto.collection.shows.item.ShowsItemTransformer

@ProvideEmptyConstructor
class ShowsTransformer(
    private val mShowsItemTransformer: ShowsItemTransformer
) {
    /**
     * A null collection name becomes an empty string.
     */
    fun transform(collection: Collection) =
        ShowsPresentation(
            collection.name ?: "",
            ArrayList<ShowsItemPresentation>().apply {
                // A null items list gives an empty shows list, but an item whose images or primary
                // image is null makes the item transform throw.
                collection.items?.forEach { item ->
                    add(mShowsItemTransformer.transform(item))
                }
            }
        )
}
