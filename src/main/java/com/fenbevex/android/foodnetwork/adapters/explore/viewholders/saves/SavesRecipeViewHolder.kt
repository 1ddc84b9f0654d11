/*
 * Shows a recipe's subtitle as the title and its description below the base class image, and
 * passes a tap to onMenuActionThree when a listener was given.
 */
package com.fenbevex.android.foodnetwork.adapters.explore.viewholders.saves

import android.view.View
import com.bumptech.glide.RequestManager
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.CollectionItemMenuListener
import java.util.Locale

class SavesRecipeViewHolder(
    itemView: View,
    requestManager: RequestManager,
    private val listener: CollectionItemMenuListener?
) : SavesCarouselViewHolder(itemView, requestManager) {

    override fun bindItem(item: CollectionItem, position: Int) {
        super.bindItem(item, position)
        // An actionType containing "external-recipe" shows the subtitle upper-cased in the
        // device's default locale, so "quick bites" becomes "QUICK BITES". Any other actionType
        // shows the subtitle unchanged.
        if (item.actionType.contains("external-recipe")) {
            setTitle(item?.subtitle?.uppercase(Locale.getDefault()))
        } else {
            setTitle(item.subtitle)
        }
        // A null description becomes an empty string through setDescription.
        setDescription(item.description)

        itemView.setOnClickListener { handleClick(this, item, position, it) }
    }

    private fun handleClick(holder: SavesRecipeViewHolder, item: CollectionItem, position: Int, it: View) {
        holder.listener?.onMenuActionThree(item, position)
    }
}
