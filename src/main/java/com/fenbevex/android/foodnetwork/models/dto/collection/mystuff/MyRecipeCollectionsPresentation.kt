/*
 * Holds one page of recipe-collection items for display. The id, type and next-page path go to
 * PaginablePresentation, along with an empty string and a fresh ContentItem.Self.
 */
package com.fenbevex.android.foodnetwork.models.dto.collection.mystuff

import com.fenbevex.android.foodnetwork.models.dto.ContentItem
import com.fenbevex.android.foodnetwork.models.dto.PaginablePresentation
import com.fenbevex.android.foodnetwork.models.dto.collection.home.child.HomeRecipeCollectionItemPresentation
import java.io.Serializable

class MyRecipeCollectionsPresentation(id: String,
                                      type: String,
                                      nextPagePath: String,
                                      items: ArrayList<HomeRecipeCollectionItemPresentation> = ArrayList()
) : PaginablePresentation<HomeRecipeCollectionItemPresentation>(id, type, "", ContentItem.Self(), nextPagePath = nextPagePath, items = items), Serializable {

    /**
     * Reports whether any item is present. With the default empty list this is false until items
     * are added.
     */
    fun hasCollections(): Boolean {
        return items.isNotEmpty()
    }
}
