/*
 * Binds any search result by showing nothing and logging an error that names item.type.
 */
package com.fenbevex.android.foodnetwork.adapters.search.topresults.viewholder

import android.view.View
import com.fenbevex.android.foodnetwork.adapters.search.SearchResultViewHolder
import com.fenbevex.android.foodnetwork.adapters.search.results.SearchResultsItem
import timber.log.Timber

class UnknownViewHolder(view: View) : SearchResultViewHolder(view) {

    override fun bind(item: SearchResultsItem, position: Int) {
        val errorMessage = "Unknown item type, ${item.type}"
        // The exception is only logged, not thrown, so binding carries on.
        Timber.e(IllegalStateException(errorMessage), errorMessage)
    }

}
