/*
 * Holds a row that shows no data: bind ignores its item, so the inflated layout stays as it was
 * created.
 */
package com.fenbevex.android.foodnetwork.adapters.ontv.viewholders

import android.view.View
import com.fenbevex.android.foodnetwork.adapters.ontv.OnTVEpisodeAdapter.OnTVEpisodeViewHolder
import com.fenbevex.android.foodnetwork.adapters.ontv.OnTVEpisodeAdapterItem

class PlaceholderViewHolder(view: View) : OnTVEpisodeViewHolder(view) {
    override fun bind(item: OnTVEpisodeAdapterItem, position: Int) {
        // do nothing once this view has bound
    }
}
