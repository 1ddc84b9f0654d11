/*
 * Binds a shop card. It sets the talent name, title and item type, loads a center-cropped main
 * image and a circular avatar through Glide, and passes the title and self link to the click
 * lambda when the card is tapped. Every field is read through safe calls, so a row without shop
 * data binds with empty text and no images instead of throwing.
 */
package com.fenbevex.android.foodnetwork.adapters.singlerecipe.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.models.dto.singlerecipe.SingleRecipeAdapterItem

class ShopCardViewHolder(
    view: View,
    private val requestManager: RequestManager,
    private val shopCardClickListener: (String, String) -> Unit
) : SingleRecipeViewHolder(view) {
    private val shopCard: ConstraintLayout = view.findViewById(R.id.shopCard)
    private val imageView: ImageView = view.findViewById(R.id.imageView)
    private val authorAvatar: ImageView = view.findViewById(R.id.item_recipe_author_avatar)
    private val title: TextView = view.findViewById(R.id.tvRecipeTitle)
    private val itemType: TextView = view.findViewById(R.id.tvItemType)
    private val talentName: TextView = view.findViewById(R.id.tvTalentName)

    override fun bind(item: SingleRecipeAdapterItem) {
        // A null value clears the text, so no recycled text remains when shop data is missing.
        talentName.text = item.shopItem?.item?.talentName
        title.text = item.shopItem?.item?.title
        itemType.text = item.shopItem?.item?.itemType
        // The listener is on the inner card layout, not on itemView, so only taps inside the card
        // count.
        shopCard.setOnClickListener { onShopCardClick(item, it) }

        // The primary image template fills the main picture. It is center-cropped and shows a
        // placeholder while loading.
        val shopCardImage: String? = item.shopItem?.item?.images?.primary?.template
        requestManager
            .load(shopCardImage)
            .apply(RequestOptions().placeholder(2131232161).centerCrop())
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(imageView)

        // The fallback image template is used as the round author avatar. The logo shows both
        // while loading and when loading fails.
        val shopCardTalentImage: String? = item.shopItem?.item?.images?.fallback?.template
        requestManager
            .load(shopCardTalentImage)
            .apply(RequestOptions().circleCrop())
            .transition(DrawableTransitionOptions.withCrossFade())
            .placeholder(R.drawable.fnlogo_allset)
            .error(R.drawable.fnlogo_allset)
            .into(authorAvatar)
    }

    private fun onShopCardClick(item: SingleRecipeAdapterItem, it: View?) {
        // Missing values become empty strings, so the lambda always receives two non-null
        // arguments, for example ("", "") when the row has no shop item.
        val shopCardTitle = item.shopItem?.item?.title ?: ""
        val shopCardUrl = item.shopItem?.item?.links?.self?.href ?: ""

        shopCardClickListener(shopCardTitle, shopCardUrl)
    }
}
