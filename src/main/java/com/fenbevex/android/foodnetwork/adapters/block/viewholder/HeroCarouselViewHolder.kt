/*
 * Shows a hero block as a horizontal carousel. The carousel adapter is built once when the holder
 * is created, with an empty list, the image request manager and the episode click listener. Each
 * bind only swaps in the block's items, and no state is saved between binds.
 */
package com.fenbevex.android.foodnetwork.adapters.block.viewholder

import android.os.Parcelable
import android.view.View

import com.bumptech.glide.RequestManager
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants
import com.fenbevex.android.foodnetwork.adapters.block.BlockAdapter
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.CollectionListListener
import com.fenbevex.android.foodnetwork.adapters.shows.carousel.CarouselAdapter
import com.fenbevex.android.foodnetwork.views.shows.CarouselView

class HeroCarouselViewHolder(
    view: View,
    requestManager: RequestManager,
    episodeClickListener: CollectionListListener
) : BlockViewHolder(view) {
    /**
     * The holder's root view must itself be a CarouselView, otherwise construction throws
     * ClassCastException.
     */
    private val carousel: CarouselView = view as CarouselView

    init {
        // The adapter is tagged with the hero carousel analytics value and stays empty until the
        // first bind.
        carousel.setAdapter(
            CarouselAdapter(
                AnalyticsConstants.LandingPage.Common.HeroCarousel.value,
                emptyList(), requestManager, episodeClickListener
            )
        )
    }

    override fun bind(block: BlockAdapter.BlockItem, savedState: Parcelable?) {
        // Any block other than HeroBlock throws ClassCastException here, so this holder must only
        // be bound to hero blocks.
        carousel.setItems((block as BlockAdapter.BlockItem.HeroBlock).items)
    }

    override fun getSavedState(): Parcelable? = null
}
