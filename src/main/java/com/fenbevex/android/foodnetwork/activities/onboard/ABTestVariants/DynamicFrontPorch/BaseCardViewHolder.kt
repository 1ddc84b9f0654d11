package com.fenbevex.android.foodnetwork.activities.onboard.ABTestVariants.DynamicFrontPorch

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.fenbevex.android.foodnetwork.activities.onboard.ABTestVariants.PreviewCard

/**
 * Base class for the preview card view holders
 */
abstract class BaseCardViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Bind view data to item
     */
    abstract fun bind(item: PreviewCard)
}
