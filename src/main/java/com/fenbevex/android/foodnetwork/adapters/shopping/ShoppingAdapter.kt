/*
 * Shows the top-level shopping list, where each shopping item is a category row or a recipe row
 * with its own nested purchase list. Assigning shoppingItems redraws everything. getItemViewType
 * turns an item's type into a private view-type id, and onCreateViewHolder uses that id to choose
 * the layout and holder class. The constructor listeners go to the holders when they are created.
 * itemExpandListener is passed at bind time instead, together with the row position it reports.
 */
package com.fenbevex.android.foodnetwork.adapters.shopping

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.veltavo.fnplus.shared.network.model.shopping.ShoppingItem
import com.veltavo.fnplus.shared.network.model.shopping.ShoppingItemType
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.shopping.listeners.CheckOffListener
import com.fenbevex.android.foodnetwork.adapters.shopping.listeners.DeleteCategoryListener
import com.fenbevex.android.foodnetwork.adapters.shopping.listeners.ItemExpandListener
import com.fenbevex.android.foodnetwork.adapters.shopping.listeners.PurchaseItemEditingListener
import com.fenbevex.android.foodnetwork.adapters.shopping.listeners.RecipeListener
import com.fenbevex.android.foodnetwork.adapters.shopping.viewholders.BaseShoppingViewHolder
import com.fenbevex.android.foodnetwork.adapters.shopping.viewholders.CategoryViewHolder
import com.fenbevex.android.foodnetwork.adapters.shopping.viewholders.RecipeViewHolder
import com.fenbevex.android.foodnetwork.fragments.home.shoppinglist.ShoppingListItemListener

class ShoppingAdapter(
    private val requestManager: RequestManager,
    private val checkOffListener: CheckOffListener,
    private val deletePurchaseItemListener: ShoppingListItemListener,
    private val recipeListener: RecipeListener,
    private val purchaseItemEditingListener: PurchaseItemEditingListener,
    private val deleteCategoryListener: DeleteCategoryListener,
    private val itemExpandListener: ItemExpandListener
) : RecyclerView.Adapter<BaseShoppingViewHolder>() {

    /**
     * Holds the list reference as given. Nothing here copies it, and any new assignment refreshes
     * every row.
     */
    var shoppingItems: List<ShoppingItem> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onBindViewHolder(holder: BaseShoppingViewHolder, position: Int) {
        // The position goes through bind to updateExpansion, so an expand callback can report
        // which top-level row changed.
        holder.bind(shoppingItems[position], position, itemExpandListener)
    }

    override fun getItemCount(): Int = shoppingItems.size

    override fun getItemViewType(position: Int): Int {
        // Only CATEGORY gets the category view type. Every other item type, whatever it is, falls
        // back to RECIPE.
        return when (shoppingItems[position].type) {
            ShoppingItemType.CATEGORY -> CATEGORY
            else -> RECIPE
        }
    }

    /**
     * Any view type other than RECIPE gets the category layout. Only RecipeViewHolder receives
     * requestManager and recipeListener, and only CategoryViewHolder receives
     * deleteCategoryListener.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseShoppingViewHolder =
        if (viewType == RECIPE) {
            val view: View = LayoutInflater.from(parent.context).inflate(R.layout.shopping_recipe_main_title_view, parent, false)
            RecipeViewHolder(view, checkOffListener, deletePurchaseItemListener, recipeListener, requestManager, purchaseItemEditingListener)
        } else {
            val view: View = LayoutInflater.from(parent.context).inflate(R.layout.shopping_basic_title_view, parent, false)
            CategoryViewHolder(view, checkOffListener, deletePurchaseItemListener, purchaseItemEditingListener, deleteCategoryListener)
        }

    /**
     * These ids are private and are only compared inside this adapter, so their values just need
     * to differ.
     */
    companion object {
        private const val RECIPE = 0
        private const val CATEGORY = 1
    }
}
