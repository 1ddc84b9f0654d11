/*
 * Tells a grid how many columns each adapter position spans. Ad items, pagination items and recipe
 * collection headers are widened, and everything else takes one column. Items are looked up in the
 * adapter by position, and the widths come from the grid manager's span count.
 */
package com.fenbevex.android.foodnetwork.adapters

import androidx.recyclerview.widget.GridLayoutManager
import com.fenbevex.android.foodnetwork.app.App
import com.fenbevex.android.foodnetwork.interfaces.extensions.intOrZero
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.item.RecipeCollectionHeaderItemPresentation
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.item.RecipeCollectionHeaderItemPresentationModel
import com.fenbevex.android.foodnetwork.util.SystemUtils
import javax.inject.Inject

class ContentAdapterSpanSizeLookup(private val adapter: BaseRecyclerAdapter?, private val mGridLayoutManager: GridLayoutManager) : GridLayoutManager.SpanSizeLookup() {

    @Inject
    lateinit var mSystemUtils: SystemUtils

    init {
        App.component().inject(this)
    }

    override fun getSpanSize(position: Int): Int {
        // Positions at or past the item count get no item, so they span one column.
        val item = if (position < (adapter?.itemCount.intOrZero())) adapter?.getItem<Any>(position) else null

        return when (item) {
            is AdAdapter.Item -> if (mSystemUtils.isTablet()) 2 else mGridLayoutManager.spanCount
            is PaginatingAdapter.Item -> mGridLayoutManager.spanCount
            is RecipeCollectionHeaderItemPresentation -> mGridLayoutManager.spanCount
            is RecipeCollectionHeaderItemPresentationModel -> mGridLayoutManager.spanCount
            else -> 1
        }
    }
}
