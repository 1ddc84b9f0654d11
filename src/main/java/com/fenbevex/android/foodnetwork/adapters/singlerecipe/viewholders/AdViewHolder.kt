/*
 * Fills an ad row by passing its root view, cast to ViewGroup, and the item's ad, which may be
 * null, to the ad manager.
 */
package com.fenbevex.android.foodnetwork.adapters.singlerecipe.viewholders

import android.view.View
import android.view.ViewGroup
import com.fenbevex.android.foodnetwork.ads.AdViewManager
import com.fenbevex.android.foodnetwork.models.dto.singlerecipe.SingleRecipeAdapterItem

class AdViewHolder(
    view: View,
    private val adManager: AdViewManager
) : SingleRecipeViewHolder(view) {
    private val adView: View = view

    override fun bind(item: SingleRecipeAdapterItem) {
        // The cast throws ClassCastException if the inflated row's root is not a ViewGroup.
        adManager.showAd(adView as ViewGroup, item.adItem?.ad)
    }
}
