/*
 * Binds one show card in the alphabetical show list. The card, promo and logo views are looked up
 * once when the holder is built. Each bind loads both image URLs through ImageUtils and sets a
 * click that passes the show's href to the selection listener. The card is hidden when the show
 * has no image data.
 */
package com.fenbevex.android.foodnetwork.adapters.shows.allshows

import android.view.View
import android.widget.ImageView
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.shows.listeners.ShowSelectionListener
import com.fenbevex.android.foodnetwork.util.ImageUtils

internal class ShowViewHolder(
    view: View,
    private val imageUtils: ImageUtils,
    private val listener: ShowSelectionListener
) : AllShowsAdapter.ViewHolder(view) {

    private val showCardView: View = itemView.findViewById(R.id.showCardView)
    private val showImageView: ImageView = itemView.findViewById(R.id.showImageView)
    private val showLogoView: ImageView = itemView.findViewById(R.id.showLogoView)

    override fun bind(item: AllShowsAdapterItem) {
        bindShow(showCardView, showImageView, showLogoView, item.show)
    }

    /**
     * Load [show] into the sub-item views
     */
    private fun bindShow(
        showCardView: View,
        showImageView: ImageView,
        showLogoView: ImageView,
        show: AllShowsAdapterItem.Show?
    ) {
        if (show?.image == null) {
            showCardView.visibility = View.GONE
        } else {
            imageUtils.loadPromoImage(show.image.promoUrl, showImageView)
            imageUtils.loadLogoImage(show.image.logoUrl, showLogoView, false)
            // A recycled holder may have been hidden by an earlier bind, so visibility is set back
            // each time.
            showCardView.visibility = View.VISIBLE
            // The listener is replaced on every bind so that a recycled card reports the current
            // show; href is an empty string when the item had no self link.
            showCardView.setOnClickListener { listener.onSelected(show.href) }
        }
    }
}
