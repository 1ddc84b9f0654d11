/*
 * Template for turning a Collection into a sort-aware detail presentation of type T. transform
 * takes the collection name, or an empty string if it is null, and builds popular and recent sort
 * presentations through getSort. It passes these, with the items and the recentlyAired flag, to
 * the subclass's toPresentation.
 */
package com.fenbevex.android.foodnetwork.models.dto.collection.detail

import com.fenbevex.android.foodnetwork.interfaces.extensions.booleanOrFalse
import com.fenbevex.android.foodnetwork.models.dto.collection.Collection
import com.fenbevex.android.foodnetwork.models.dto.collection.sort.SortDetailPresentation
import com.fenbevex.android.foodnetwork.models.dto.collection.sort.SortPresentation
import com.fenbevex.android.foodnetwork.models.dto.collection.sort.SortTransformer
import com.fenbevex.android.foodnetwork.util.SortTabUtils

abstract class DetailTransformer<T : SortDetailPresentation>(
        private val mSortTabUtils: SortTabUtils,
        private val mSortTransformer: SortTransformer
) {

    fun transform(collection: Collection): T {
        with(collection) {
            // Throws NullPointerException when the collection has no items list.
            val items = items!!
            return toPresentation(name ?: "",
                    items,
                    getSort(items, SortTabUtils.Types.popularRecipesType),
                    getSort(items, SortTabUtils.Types.recentRecipesType),
                    recentlyAired.booleanOrFalse())
        }
    }

    /**
     * Pairs the index SortTabUtils reports for the sort type with the matching item. If findItem
     * returns null, the call throws, so every collection given to transform must contain both a
     * popular and a recent sort item.
     */
    fun getSort(items: ArrayList<Collection.Item>, sortType: String): SortPresentation {
        val i = mSortTabUtils.indexOfItem(items, sortType)
        val item = mSortTabUtils.findItem(items, sortType)!!
        return mSortTransformer.transform(i, item)
    }

    abstract fun toPresentation(
            name: String,
            items: ArrayList<Collection.Item>,
            popularSortPresentation: SortPresentation,
            recentSortPresentation: SortPresentation,
            recentlyAired: Boolean
    ): T

}
