/*
 * Shows one recipe as a row, built on BaseShoppingViewHolder. The three view overrides supply the
 * title, expand icon and nested item list to the base class. getItemName gives the header text,
 * and onBindItem loads the recipe image through the injected Glide RequestManager. It also wires
 * image and title taps to the RecipeListener.
 */
package com.fenbevex.android.foodnetwork.adapters.shopping.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.veltavo.fnplus.shared.network.model.shopping.ShoppingItem
import com.veltavo.fnplus.shared.network.model.shopping.ShoppingRecipeItem
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.shopping.listeners.CheckOffListener
import com.fenbevex.android.foodnetwork.adapters.shopping.listeners.PurchaseItemEditingListener
import com.fenbevex.android.foodnetwork.adapters.shopping.listeners.RecipeListener
import com.fenbevex.android.foodnetwork.fragments.home.shoppinglist.ShoppingListItemListener

/**
 * ViewHolder for recipe
 */
class RecipeViewHolder(
    itemView: View,
    checkOffListener: CheckOffListener,
    deletePurchaseItemListener: ShoppingListItemListener,
    private val onShopRecipeListener: RecipeListener,
    private val requestManager: RequestManager,
    purchaseItemEditingListener: PurchaseItemEditingListener
) : BaseShoppingViewHolder(itemView, checkOffListener, deletePurchaseItemListener, purchaseItemEditingListener) {

    private val recipeTitleTextView: TextView =  itemView.findViewById(R.id.recipeTitleTv)
    private val expandOrCollapseIcon: ImageView = itemView.findViewById(R.id.expandOrCollapseIv)
    private val itemListRecyclerView: RecyclerView = itemView.findViewById(R.id.itemListRecyclerView)
    private val recipeImageView: ImageView = itemView.findViewById(R.id.recipeIv)
    /**
     * This looks up the same id as recipeTitleTextView, so the view the base class uses as its
     * title also receives the recipe click listener below.
     */
    private val recipeNameTextView: TextView = itemView.findViewById(R.id.recipeTitleTv)

    override val titleView: TextView get() {
        return recipeTitleTextView
    }

    override val expandIcon: ImageView get() {
        return expandOrCollapseIcon
    }

    override val recyclerView: RecyclerView get() {
        return itemListRecyclerView
    }

    override fun getItemName(shoppingItem: ShoppingItem): String {
        return shoppingItem.title
    }

    /**
     * A non-recipe item makes this cast throw.
     */
    override fun onBindItem(shoppingItem: ShoppingItem) {
        val recipeItem = shoppingItem as ShoppingRecipeItem
        // This clips the image to the view's outline, so the image follows the shape of the view's
        // background.
        recipeImageView.clipToOutline = true
        // Glide shows the placeholder until the image loads, center-crops it to fill the view,
        // then cross-fades it in.
        requestManager
            .load(recipeItem.imageUrl)
            .placeholder(R.drawable.usaves_recipe_placeholder)
            .apply(RequestOptions().centerCrop())
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(recipeImageView)

        recipeImageView.setOnClickListener {
            // position is read when the tap happens, not when the row is bound, so it reflects the
            // holder's position at click time.
            onShopRecipeListener.onRecipeClick(recipeItem, position)
        }

        recipeNameTextView.setOnClickListener {
            onShopRecipeListener.onRecipeClick(recipeItem, position)
        }
    }
}
