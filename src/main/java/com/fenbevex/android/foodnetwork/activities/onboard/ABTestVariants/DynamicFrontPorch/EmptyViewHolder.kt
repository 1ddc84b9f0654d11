/*
 * A card holder whose bind does nothing, so its inflated layout shows unchanged; used for header
 * cards and unmatched view types.
 */
package com.fenbevex.android.foodnetwork.activities.onboard.ABTestVariants.DynamicFrontPorch

import android.view.View

import com.fenbevex.android.foodnetwork.activities.onboard.ABTestVariants.PreviewCard

/**
 * Empty Holder
 */
class EmptyViewHolder(view: View) : BaseCardViewHolder(view) {
    val rootView: View = view

    override fun bind(item: PreviewCard) {
        // no op
    }
}
