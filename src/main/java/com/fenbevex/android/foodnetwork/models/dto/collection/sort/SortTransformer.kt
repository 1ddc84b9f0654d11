/*
 * Turns a collection item into a SortPresentation at a given position, looking up its display
 * title through SortTabUtils.
 */
package com.fenbevex.android.foodnetwork.models.dto.collection.sort

import com.fenbevex.android.foodnetwork.interfaces.ProvideEmptyConstructor
import com.fenbevex.android.foodnetwork.models.dto.collection.Collection
import com.fenbevex.android.foodnetwork.util.SortTabUtils

@ProvideEmptyConstructor
open class SortTransformer(private var mSortTabUtils: SortTabUtils) {

    /**
     * A null item name is looked up as an empty string, and a null title or a null anywhere in the
     * link chain becomes an empty string, so no field of the result is null.
     */
    fun transform(position: Int, item: Collection.Item) : SortPresentation {
        return SortPresentation(
                sortPosition = position,
                sortName = mSortTabUtils.getTypeTitle(item.itemName?: "") ?: "",
                link = item.links?.link?.self ?: "")
    }
}
