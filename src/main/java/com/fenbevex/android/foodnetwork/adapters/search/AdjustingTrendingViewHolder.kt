/*
 * Trending row holder that resizes its parent RecyclerView so all of its rows fit.
 */
package com.fenbevex.android.foodnetwork.adapters.search

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenbevex.android.foodnetwork.adapters.search.TrendingAdapter.TrendingViewHolder

class AdjustingTrendingViewHolder(
    view : View, private val parent: ViewGroup, listener: SearchSuggestionListener): TrendingViewHolder(view, listener) {

    override fun adjustParentHeight() {
        val layoutParams = parent.layoutParams
        // The height is the full content height plus vertical padding, for example 300 + 16 + 16 =
        // 332 px. The cast throws if the parent is not a RecyclerView.
        layoutParams.height = (parent as RecyclerView).computeVerticalScrollRange() + parent.getPaddingTop() + parent.getPaddingBottom()
        parent.setLayoutParams(layoutParams)
    }

}
