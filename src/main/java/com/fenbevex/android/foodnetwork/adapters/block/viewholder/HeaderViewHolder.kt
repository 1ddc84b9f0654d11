/*
 * Binds a header block that shows a title and, when tapped, forwards a localized "recipes on TV
 * now" label and the block's landing-page link to an optional action listener, then records an
 * analytics event.
 */
package com.fenbevex.android.foodnetwork.adapters.block.viewholder

import android.os.Parcelable
import android.view.View
import android.widget.TextView
import com.veltavo.fnplus.shared.analytics.ontv.OnTvAnalytics
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.block.BlockAdapter.BlockItem
import com.fenbevex.android.foodnetwork.adapters.block.BlockAdapter.BlockItem.RecentAiredRecipesBlock
import com.fenbevex.android.foodnetwork.adapters.ontv.listeners.OnTvActionListener

class HeaderViewHolder(
    view: View,
    private val headerListener: OnTvActionListener?,
    private val onTvAnalytics: OnTvAnalytics?
) : BlockViewHolder(view) {
    private val headerTitle = view.findViewById<TextView>(R.id.textHeaderTitle)
    override fun bind(block: BlockItem, savedState: Parcelable?) {
        // Any block other than RecentAiredRecipesBlock throws ClassCastException here.
        block as RecentAiredRecipesBlock
        headerTitle.text = block.title
        headerTitle.setOnClickListener { onHeaderClick(block) }
    }

    private fun onHeaderClick(block: RecentAiredRecipesBlock) {
        // With no landing-page link the listener gets an empty string; with a null listener or
        // null analytics object that step is simply skipped.
        headerListener?.onAction(itemView.context.getString(R.string.recipes_on_tv_now), block.links?.landingPage?.href ?: "")
        onTvAnalytics?.trackLinearSearchRecipesOnTvNow()
    }

    override fun getSavedState(): Parcelable? {
        return null
    }
}
