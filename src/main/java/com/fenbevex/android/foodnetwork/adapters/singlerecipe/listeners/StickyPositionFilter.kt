package com.fenbevex.android.foodnetwork.adapters.singlerecipe.listeners

/**
 * Receives adapter positions. StickyHeaderScrollListener can pass RecyclerView.NO_POSITION on its
 * second lookup.
 */
interface StickyPositionFilter {
    fun isSticky(position: Int): Boolean
}
