package com.fenbevex.android.foodnetwork.adapters.search.topresults.viewholder

/**
 * Hears taps on the search banner row of the top results.
 */
interface SearchBannerListener {
    fun onSearchBannerClicked()
}
