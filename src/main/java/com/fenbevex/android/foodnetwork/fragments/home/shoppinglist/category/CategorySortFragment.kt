/*
 * Provides the category-grouped variant of the shared shopping-list screen. It gives
 * BaseShoppingViewByFragment its view type, the category list and item-result LiveData, and the
 * loading state to use. When an item result arrives, scrollToItem brings the matching category row
 * into view and then the matching purchase line inside that row. Each resume records a page view.
 */
package com.fenbevex.android.foodnetwork.fragments.home.shoppinglist.category

import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.ShoppingList.PageData.PageName
import com.veltavo.fnplus.shared.network.model.shopping.ShoppingListModel
import com.veltavo.fnplus.shared.network.model.shopping.ShoppingModifiedItemModel
import com.veltavo.fnplus.shared.utils.extensions.startsWithIgnoreCase
import com.fenbevex.android.foodnetwork.adapters.shopping.viewholders.BaseShoppingViewHolder
import com.fenbevex.android.foodnetwork.fragments.home.shoppinglist.BaseShoppingViewByFragment
import com.fenbevex.android.foodnetwork.fragments.home.shoppinglist.ShoppingListViewModel

class CategorySortFragment :
    BaseShoppingViewByFragment() {

    companion object {
        val TAG: String = CategorySortFragment::class.java.simpleName

        fun newInstance(): CategorySortFragment {
            val fragment = CategorySortFragment()
            return fragment
        }
    }

    override val viewByType: ShoppingListViewByType = ShoppingListViewByType.CATEGORY

    override val shoppingListLiveData: LiveData<ShoppingListModel>
        get() = viewModel.categoryShoppingList

    override val loadingState: ShoppingListViewModel.ShoppingLoading
        get() = ShoppingListViewModel.ShoppingLoading.CATEGORY_LOADING

    override fun onResume() {
        super.onResume()
        viewModel.trackPageView(PageName.CategorySort.value)
    }

    override val itemsLiveData: LiveData<ShoppingModifiedItemModel>
        get() = viewModel.recipeItemResult

    override fun scrollToItem(
        recyclerView: RecyclerView,
        shoppingListModel: ShoppingListModel,
        shoppingModifiedItemModel: ShoppingModifiedItemModel
    ) {
        // An empty category title skips all scrolling. A row matches when its title
        // startsWithIgnoreCase the category. For example, the category "Dairy" matches the titles
        // "Dairy" and "dairy & eggs", and each matching row issues its own scroll request.
        val category = shoppingModifiedItemModel.categoryTitle

        if (category.isNotEmpty()) {
            shoppingListModel.shoppingItemList.forEachIndexed { index, shoppingItem ->
                if (shoppingItem.title.startsWithIgnoreCase(category)) {
                    recyclerView.smoothScrollToPosition(index)
                    // RecyclerView returns null here for a row that is not laid out yet, such as
                    // one the smooth scroll has only just started toward. In that case the inner
                    // scroll is skipped.
                    val viewHolder = recyclerView
                        .findViewHolderForLayoutPosition(index) as? BaseShoppingViewHolder
                    // This index shadows the outer one and counts purchase lines within the row's
                    // nested list. The inner list only scrolls when the outer row's holder was
                    // found.
                    shoppingItem.shoppingPurchaseItemList.forEachIndexed { index, shoppingPurchaseItemModel ->
                        if (shoppingPurchaseItemModel.title.startsWithIgnoreCase(shoppingModifiedItemModel.purchaseItemTitle) && viewHolder != null) {
                            viewHolder.recyclerView?.smoothScrollToPosition(index)
                        }
                    }
                }
            }
        }
    }
}
