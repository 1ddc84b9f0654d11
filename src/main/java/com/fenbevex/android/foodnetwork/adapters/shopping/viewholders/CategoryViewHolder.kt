/*
 * Shows one shopping-list category as a row inside a RecyclerView, built on
 * BaseShoppingViewHolder. The three overridden view properties hand this layout's title, expand
 * icon and nested list to the base class. The base class also gets its three listeners from this
 * constructor. getItemName gives the header text, and onBindItem adds the category-only delete
 * action. Both methods cast the item to ShoppingCategoryItem, so they assume each bound item is a
 * category.
 */
package com.fenbevex.android.foodnetwork.adapters.shopping.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.fnplus.shared.network.model.shopping.ShoppingCategoryItem
import com.veltavo.fnplus.shared.network.model.shopping.ShoppingItem
import com.veltavo.fnplus.shared.utils.extensions.setVisibilityState
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.shopping.listeners.CheckOffListener
import com.fenbevex.android.foodnetwork.adapters.shopping.listeners.DeleteCategoryListener
import com.fenbevex.android.foodnetwork.adapters.shopping.listeners.PurchaseItemEditingListener
import com.fenbevex.android.foodnetwork.fragments.home.shoppinglist.ShoppingListItemListener

/**
 * ViewHolder for category
 */
class CategoryViewHolder(
    itemView: View,
    checkOffListener: CheckOffListener,
    deletePurchaseItemListener: ShoppingListItemListener,
    purchaseItemEditingListener: PurchaseItemEditingListener,
    private val deleteCategoryListener: DeleteCategoryListener
) : BaseShoppingViewHolder(
    itemView,
    checkOffListener,
    deletePurchaseItemListener,
    purchaseItemEditingListener
) {
    /**
     * The views are found once, when the holder is created, and reused on every rebind.
     */
    private val titleTextView: TextView = itemView.findViewById(R.id.titleTv)
    private val expandOrCollapseIcon: ImageView = itemView.findViewById(R.id.expandOrCollapseIv)
    private val itemListRecyclerView: RecyclerView = itemView.findViewById(R.id.itemListRecyclerView)
    private val deleteTextView: TextView = itemView.findViewById(R.id.deleteTv)

    override val titleView: TextView get() {
        return titleTextView
    }

    override val expandIcon: ImageView get() {
        return expandOrCollapseIcon
    }

    override val recyclerView: RecyclerView get() {
        return itemListRecyclerView
    }

    /**
     * A non-category item makes this cast throw. The string resource is filled with the title and
     * the number of purchase items, for example "Dairy" and 3 when the category holds three items.
     */
    override fun getItemName(shoppingItem: ShoppingItem): String {
        val item = shoppingItem as ShoppingCategoryItem
        return context.getString(
            R.string.shopping_category_title,
            item.title,
            item.shoppingPurchaseItemList.size
        )
    }

    override fun onBindItem(shoppingItem: ShoppingItem){
        val item = shoppingItem as ShoppingCategoryItem
        // The delete action shows only when the item is deletable. The click listener is replaced
        // on each bind, so it always deletes the category bound last.
        deleteTextView.setVisibilityState(item.isDeletable, formatLayout = true)
        deleteTextView.setOnClickListener {
            deleteCategoryListener.onDeleteCategory(item)
        }
    }
}
