/*
 * Fills a carousel with one kind of card. onCreateViewHolder always inflates item_class_skill into
 * a SkillViewHolder, passing it the image and system helpers, the click listener and whatever
 * getItems() returns at that moment. onBindViewHolder then gives that holder the item at each
 * row's position.
 */
package com.fenbevex.android.foodnetwork.adapters.explore

import android.view.LayoutInflater
import android.view.ViewGroup
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.block.viewholder.SkillViewHolder
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.CollectionItemClickListener
import com.fenbevex.android.foodnetwork.adapters.explore.viewholders.CollectionItemViewHolder
import com.fenbevex.android.foodnetwork.util.ImageUtils
import com.fenbevex.android.foodnetwork.util.SystemUtils

class ClassSkillAdapter(
        private val imageUtils: ImageUtils,
        private val leadItemClickListener: CollectionItemClickListener,
        private val systemUtils: SystemUtils
) : ExploreCarouselAdapter() {

    override fun onBindViewHolder(holder: CollectionItemViewHolder, position: Int) {
        if (holder is SkillViewHolder) {
            holder.bindItem(getItems()[position], position)
        }
        // This runs for every holder, even one that skipped binding, so each row gets a
        // description made from its position, such as topic0 or topic1.
        holder.itemView.contentDescription = "topic$position"
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CollectionItemViewHolder =
            SkillViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.item_class_skill, parent, false),
                    imageUtils,
                    systemUtils,
                    leadItemClickListener,
                    getItems())
}
