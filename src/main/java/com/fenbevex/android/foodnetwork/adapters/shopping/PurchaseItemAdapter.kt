/*
 * Lists the purchase items of one shopping item as rows and hands the check-off and editing
 * listeners to each row holder. setShoppingItem keeps the item and copies its purchase list, and
 * clearItems empties that copy. Both methods redraw the whole list. deleteItem passes the kept
 * item and a row position to the delete listener, so setShoppingItem must be called first.
 */
package com.fenbevex.android.foodnetwork.adapters.shopping

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.fnplus.shared.network.model.shopping.ShoppingItem
import com.veltavo.fnplus.shared.network.model.shopping.ShoppingPurchaseItem
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.shopping.listeners.CheckOffListener
import com.fenbevex.android.foodnetwork.adapters.shopping.listeners.PurchaseItemEditingListener
import com.fenbevex.android.foodnetwork.adapters.shopping.viewholders.ShoppingPurchaseItemViewHolder
import com.fenbevex.android.foodnetwork.fragments.home.shoppinglist.ShoppingListItemListener

class PurchaseItemAdapter(
    private val checkOffListener: CheckOffListener,
    private val deletePurchaseItemListener: ShoppingListItemListener,
    private val purchaseItemEditingListener: PurchaseItemEditingListener
) : RecyclerView.Adapter<ShoppingPurchaseItemViewHolder>() {

    /**
     * Set only by setShoppingItem. deleteItem reads it, so calling deleteItem before any
     * setShoppingItem makes the lateinit access throw.
     */
    private lateinit var shoppingItem: ShoppingItem

    var purchaseItems: MutableList<ShoppingPurchaseItem> = mutableListOf()

    fun clearItems() {
        purchaseItems.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = purchaseItems.size

    override fun onBindViewHolder(holder: ShoppingPurchaseItemViewHolder, position: Int) {
        holder.bind(purchaseItems[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShoppingPurchaseItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.shopping_item_view, parent, false)
        return ShoppingPurchaseItemViewHolder(view, checkOffListener, purchaseItemEditingListener)
    }

    fun deleteItem(position: Int) {
        // The row is not removed here. The listener gets the owning shopping item and the row
        // position and handles the removal.
        deletePurchaseItemListener.onItemDelete(shoppingItem, position)
    }

    fun setShoppingItem(shoppingItem: ShoppingItem) {
        this.shoppingItem = shoppingItem
        // toMutableList makes a new list, so clearItems never empties the shopping item's own
        // purchase list.
        purchaseItems = shoppingItem.shoppingPurchaseItemList.toMutableList()

        notifyDataSetChanged()
    }
}
