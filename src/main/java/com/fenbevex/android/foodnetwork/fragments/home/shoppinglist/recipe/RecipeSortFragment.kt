/*
 * Shows the shopping list grouped by recipe as one variant of a shared base fragment, which reads
 * the overridden properties to learn its view type, loading state and which LiveData to observe.
 * When a search result arrives, scrollToItem looks for the item by title prefix in the final
 * section only. It then scrolls the outer list to that section and the section's nested list to
 * the item. Each resume records a page view.
 */
package com.fenbevex.android.foodnetwork.fragments.home.shoppinglist.recipe

import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView

import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.ShoppingList.PageData.PageName
import com.veltavo.fnplus.shared.network.model.shopping.ShoppingListModel
import com.veltavo.fnplus.shared.network.model.shopping.ShoppingModifiedItemModel
import com.veltavo.fnplus.shared.network.model.shopping.ShoppingPurchaseItem
import com.veltavo.fnplus.shared.utils.extensions.startsWithIgnoreCase
import com.fenbevex.android.foodnetwork.adapters.shopping.viewholders.BaseShoppingViewHolder
import com.fenbevex.android.foodnetwork.fragments.home.shoppinglist.BaseShoppingViewByFragment
import com.fenbevex.android.foodnetwork.fragments.home.shoppinglist.ShoppingListViewModel

class RecipeSortFragment : BaseShoppingViewByFragment() {

    override val viewByType: ShoppingListViewByType
        get() = ShoppingListViewByType.RECIPE

    override val loadingState: ShoppingListViewModel.ShoppingLoading
        get() = ShoppingListViewModel.ShoppingLoading.RECIPE_LOADING

    override val shoppingListLiveData: LiveData<ShoppingListModel> get() = viewModel.recipeShoppingList

    override val itemsLiveData: LiveData<ShoppingModifiedItemModel> get() = viewModel.categoryItemResult

    companion object {

        val TAG: String = RecipeSortFragment::class.java.simpleName


        fun newInstance(): RecipeSortFragment {
            return RecipeSortFragment()
        }
    }

    override fun scrollToItem(
        recyclerView: RecyclerView,
        shoppingListModel: ShoppingListModel,
        shoppingModifiedItemModel: ShoppingModifiedItemModel
    ) {
        // An empty title means there is nothing to look for, so no scrolling happens.
        val title = shoppingModifiedItemModel.purchaseItemTitle
        if (title.isNotEmpty()) {
            var targetItemPosition: Int = -1
            var targetItem: ShoppingPurchaseItem? = null
            // The matching item is searched for in the last section of the list
            shoppingListModel.shoppingItemList.last().shoppingPurchaseItemList.withIndex().forEach { (index, item) ->
                if (item.title.startsWithIgnoreCase(title)) {
                    targetItemPosition = index
                    targetItem = item
                }
            }
            if (targetItem != null) {
                // The outer adapter position of the final section is the section count minus one.
                val targetPosition = shoppingListModel.shoppingItemList.size - 1
                recyclerView.smoothScrollToPosition(targetPosition)
                // This holder is null if that row is not laid out yet, and then only the outer
                // list scrolls.
                val viewHolder = recyclerView.findViewHolderForLayoutPosition(targetPosition)
                (viewHolder as? BaseShoppingViewHolder)?.recyclerView?.smoothScrollToPosition(
                    targetItemPosition
                )
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        viewModel.trackPageView(PageName.RecipeSort.value)
    }
}
