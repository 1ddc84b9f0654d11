/*
 * Shows one publisher ad in a FrameLayout for an ad block row. The ad view is created and loaded
 * on the first bind, and later binds leave it alone.
 */
package com.fenbevex.android.foodnetwork.adapters.block.viewholder

import android.os.Parcelable
import android.view.View
import android.widget.FrameLayout
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.block.BlockAdapter
import com.fenbevex.android.foodnetwork.ads.AdViewManager

class AdBlockViewHolder(
        view: View,
        private val adsManager: AdViewManager
) : BlockViewHolder(
        view
) {
    private val adHost = view.findViewById<FrameLayout>(R.id.adViewAdHost)

    /**
     * Ad rows keep no scroll state, so nothing is saved.
     */
    override fun getSavedState(): Parcelable? {
        return null
    }

    override fun bind(block: BlockAdapter.BlockItem, savedState: Parcelable?) {
        block as BlockAdapter.BlockItem.AdBlock
        // The ad view is only created once per host
        if (adHost.childCount == 0) {
            val context = adHost.context

            // The ad is added to the host before it loads, so the host has a child and a rebind of
            // this holder skips creation. It is built for the block's position with null as the
            // third argument, then loaded with the block's params.
            val spc = adsManager.createPublisherAdView(context, block.position, null)
            adHost.addView(spc)
            spc.loadAd(block.params)
        }
    }
}
