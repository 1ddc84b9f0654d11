/*
 * Binds a shop item card in search results: talent name, item name and type, a thumbnail and an
 * author avatar loaded through Glide. Tapping the card submits a search to the SearchListener with
 * the item's name, its self link and the section title fixed when the holder was built. The
 * inherited save ribbon is never bound here.
 */
package com.fenbevex.android.foodnetwork.adapters.explore.viewholders.cards

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.SearchListener
import com.fenbevex.android.foodnetwork.adapters.explore.viewholders.CollectionItemViewHolder

class ShopItemViewHolder(
    view: View,
    private val requestManager: RequestManager,
    /**
     * Receives click events from views inside this ViewHolder.
     */
    private val shopItemClickListener: SearchListener,
    private val sectionTitle: String
) : CollectionItemViewHolder(view) {

    private val shopCard = view.findViewById<CardView>(R.id.shopCard)
    private val imageView = view.findViewById<ImageView>(R.id.imageView)
    private val authorAvatar = view.findViewById<ImageView>(R.id.item_recipe_author_avatar)
    private val itemNameText = view.findViewById<TextView>(R.id.tvItemName)
    private val itemTypeText = view.findViewById<TextView>(R.id.tvItemType)
    private val talentNameText = view.findViewById<TextView>(R.id.tvTalentName)

    override fun bindItem(item: CollectionItem, position: Int) {
        // The base bindItem is empty. The call keeps the override chain intact without binding
        // anything.
        super.bindItem(item, position)

        talentNameText.text = item.talentName
        itemNameText.text = item.name
        itemTypeText.text = item.itemType

        // The tap is on the inner card view, not itemView.
        shopCard.setOnClickListener {
            // A null name or self link is sent as an empty string, so the listener always gets
            // non-null arguments.
            shopItemClickListener.onSearchSubmitted(
                item.name ?: "",
                item.links?.self?.href ?: "",
                sectionTitle
            )
        }

        // The placeholder shows while the thumbnail loads, or when the template is null.
        requestManager
            .load(item.images?.thumbnail?.template)
            .apply(
                RequestOptions()
                    .placeholder(R.drawable.placeholder_food_item_thumb)
                    .centerCrop()
            )
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(imageView)

        // The logo is both the placeholder during loading and the fallback when the avatar
        // template is null.
        requestManager
            .load(item.images?.avatar?.template)
            .apply(RequestOptions().centerCrop())
            .transition(DrawableTransitionOptions.withCrossFade())
            .placeholder(R.drawable.fnlogo_allset)
            .fallback(R.drawable.fnlogo_allset)
            .into(authorAvatar)
    }

}
