/*
 * Base holder for a shopping item row: a title, an expand arrow and a nested list of the item's
 * purchase items. Each bind builds a new PurchaseItemAdapter, a vertical layout manager and a
 * swipe-to-delete touch helper for the nested list. It then uses updateExpansion and the item's
 * isExpanded flag to show or hide the purchases. Subclasses supply the views and the title text
 * and can add their own binding in onBindItem. Clicking the arrow flips isExpanded on the model
 * object, so the state comes back when the item is rebound.
 */
package com.fenbevex.android.foodnetwork.adapters.shopping.viewholders

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.fnplus.shared.network.model.shopping.ShoppingItem
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.shopping.PurchaseItemAdapter
import com.fenbevex.android.foodnetwork.adapters.shopping.listeners.CheckOffListener
import com.fenbevex.android.foodnetwork.adapters.shopping.listeners.ItemExpandListener
import com.fenbevex.android.foodnetwork.adapters.shopping.listeners.PurchaseItemEditingListener
import com.fenbevex.android.foodnetwork.fragments.home.shoppinglist.ShoppingListItemListener
import com.fenbevex.android.foodnetwork.views.SwipeToDeleteListener

abstract class BaseShoppingViewHolder(
    itemView: View,
    private val checkOffPurchaseItemListener: CheckOffListener,
    private val deletePurchaseItemListener: ShoppingListItemListener,
    private val purchaseItemEditingListener: PurchaseItemEditingListener
) : RecyclerView.ViewHolder(itemView) {

    protected val context: Context = itemView.context

    /**
     * One pool per holder, given to the nested list on every bind of this holder.
     */
    private val recycledViewPool = RecyclerView.RecycledViewPool()

    protected abstract val titleView: TextView

    protected abstract val expandIcon: ImageView

    abstract val recyclerView: RecyclerView

    /**
     * Replaced on every bind. updateExpansion and the swipe lambda read it, so neither may run
     * before the first bind.
     */
    private lateinit var purchaseAdapter: PurchaseItemAdapter

    /**
     * Supplies the text shown in titleView. It is called first in bind, before onBindItem.
     */
    protected abstract fun getItemName(shoppingItem: ShoppingItem): String

    open fun onBindItem(shoppingItem: ShoppingItem) {
        // no-op by default
    }

    fun bind(shoppingItem: ShoppingItem, position: Int, itemExpandListener: ItemExpandListener) {
        titleView.text = getItemName(shoppingItem)

        onBindItem(shoppingItem)

        val parentRecyclerView = recyclerView

        purchaseAdapter = PurchaseItemAdapter(checkOffPurchaseItemListener, deletePurchaseItemListener, purchaseItemEditingListener)

        val purchaseLayoutManager = LinearLayoutManager(parentRecyclerView.context, LinearLayoutManager.VERTICAL, false)
        // Uses the row's left margin when its layout params have margins and 0 otherwise. For
        // example, a 16px left margin passes leftMarginPx = 16 to the swipe listener.
        val purchaseLayoutManagerLeftInset = (itemView.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0

        parentRecyclerView.adapter = purchaseAdapter
        parentRecyclerView.layoutManager = purchaseLayoutManager
        // A new helper is attached on each bind. A swipe reads purchaseAdapter when it happens, so
        // it deletes through the latest adapter at the swiped row's adapter position.
        ItemTouchHelper(
            SwipeToDeleteListener(
                parentRecyclerView.context,
                leftMarginPx = purchaseLayoutManagerLeftInset,
                swipeToDeleteListener = { viewHolder -> purchaseAdapter.deleteItem(viewHolder.adapterPosition) })
        )
            .apply {
                attachToRecyclerView(recyclerView)
            }

        parentRecyclerView.setRecycledViewPool(recycledViewPool)

        // The first display uses scrollIfNeeded = false, so binding or rebinding a row never fires
        // onItemExpand.
        updateExpansion(shoppingItem, position, itemExpandListener, scrollIfNeeded = false)

        expandIcon.setOnClickListener {
            // The flag is stored on the model, so a later bind of the same item starts in the
            // toggled state.
            shoppingItem.isExpanded = !shoppingItem.isExpanded
            updateExpansion(shoppingItem, position, itemExpandListener, scrollIfNeeded = true)
        }
    }

    /**
     * When expanded, it loads the purchases and shows the up arrow. When collapsed, it empties the
     * nested list and shows the down arrow. It needs bind to have set purchaseAdapter and a
     * LinearLayoutManager on recyclerView, or the cast fails.
     */
    fun updateExpansion(shoppingItem: ShoppingItem, position: Int, itemExpandListener: ItemExpandListener, scrollIfNeeded: Boolean) {
        if (shoppingItem.isExpanded) {
            purchaseAdapter.setShoppingItem(shoppingItem)
            expandIcon.setImageResource(R.drawable.ic_black_up_arrow)

            // onItemExpand fires only for a user toggle, and only when findLastCompletelyVisibleItemPosition() returns NO_POSITION.
            if ((recyclerView.layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition() == RecyclerView.NO_POSITION && scrollIfNeeded) {
                itemExpandListener.onItemExpand(position)
            }
        } else {
            // Emptying the nested list is what hides the purchases. The item's own purchase list
            // is not touched, because the adapter only holds a copy.
            purchaseAdapter.clearItems()
            expandIcon.setImageResource(R.drawable.ic_black_down_arrow)
        }
    }
}
