/*
 * Binds a promo block to one image and routes its taps. The image variant is picked by device form
 * and orientation and loaded with a cross-fade. A tap goes to one of three navigation listener
 * calls, depending on the item's destination type. Items whose destination is the ingredient
 * search hide the image entirely.
 */
package com.fenbevex.android.foodnetwork.adapters.block.viewholder

import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.block.BlockAdapter.BlockItem
import com.fenbevex.android.foodnetwork.adapters.block.BlockAdapter.BlockItem.GenericBlock
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.NavigationListener
import com.fenbevex.android.foodnetwork.models.dto.navigation.NavigationResponse
import com.fenbevex.android.foodnetwork.util.SystemUtils

/**
 * Block view that displays a promo image
 */
class PromoViewHolder(
    view: View,
    private val systemUtils: SystemUtils,
    private val requestManager: RequestManager,
    private val promoClickListener: NavigationListener
) : BlockViewHolder(view) {
    private val promoImage = view.findViewById<ImageView>(R.id.promoIv)
    override fun bind(block: BlockItem, savedState: Parcelable?) {
        block as GenericBlock
        val item = block.item
        // Exact, case-sensitive match; any other or null destination type shows the image.
        if (item.destination?.type == "tabs.Search.ingredientSearch") {
            promoImage.visibility = View.GONE
        } else {
            promoImage.visibility = View.VISIBLE
            // Tablet portrait uses the vertical image, tablet landscape the horizontal one, and
            // any non-tablet the square one, whatever its orientation.
            val imageUrl = if (systemUtils.isTablet() && systemUtils.isPortrait()) {
                item.images?.vertical
            } else if (systemUtils.isTablet()) {
                item.images?.horizontal
            } else {
                item.images?.square
            }
            val template = imageUrl?.template
            // With no template, this bind clears any image and listener an earlier bind set on a
            // recycled view.
            if (template != null) {
                // Every case-sensitive occurrence of "c_fill" in the template becomes "c_fit",
                // e.g. "a/c_fill/b" loads as "a/c_fit/b".
                requestManager
                    .load(template.replace("c_fill", "c_fit", false))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(promoImage)
                promoImage.setOnClickListener { onPromoClick(item) }
            } else {
                requestManager.clear(promoImage)
                promoImage.setImageDrawable(null)
                promoImage.setOnClickListener(null)
            }
        }
    }

    override fun getSavedState(): Parcelable? {
        return null
    }

    private fun onPromoClick(item: NavigationResponse.NavigationItem) {
        // Only "nav" actions do anything. Each destination type maps to a different listener
        // method, and the first match returns, so other action or type combinations are ignored.
        // The holder's adapter position is passed along.
        if (item.action == "nav" && "tabs.Profile.shoppingList" == item.destination?.type) {
            promoClickListener.onNavigationItemLongClicked(item, adapterPosition)
            return
        }
        if (item.action == "nav" && "tabs.Profile.mealPlanning" == item.destination?.type) {
            promoClickListener.onNavigationItemClicked(item, adapterPosition)
            return
        }
        if (item.action == "nav" && "tabs.Profile.saves" == item.destination?.type) {
            promoClickListener.onNavigationTabSelected(adapterPosition)
        }
    }
}
