/*
 * Backs a carousel with a single card kind. onCreateViewHolder ignores viewType and always
 * inflates item_lead_card into a LeadViewHolder with the request manager and click listener.
 * onBindViewHolder passes it the item that getItems() holds at each position.
 */
package com.fenbevex.android.foodnetwork.adapters.explore

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.RequestManager
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.CollectionItemClickListener
import com.fenbevex.android.foodnetwork.adapters.explore.viewholders.CollectionItemViewHolder
import com.fenbevex.android.foodnetwork.adapters.explore.viewholders.lead.LeadViewHolder

class LeadItemAdapter(private val requestManager: RequestManager,
                      private val onLeadItemClickListener: CollectionItemClickListener
) : ExploreCarouselAdapter() {

    override fun onBindViewHolder(holder: CollectionItemViewHolder, position: Int) {
        holder.bindItem(getItems()[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CollectionItemViewHolder =
            LeadViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.item_lead_card, parent, false),
                    requestManager,
                    onLeadItemClickListener)
}
