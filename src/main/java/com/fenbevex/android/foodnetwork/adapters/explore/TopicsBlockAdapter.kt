/*
 * Topic carousel adapter whose row layout is fixed by its Type: Show, Talent and Regular each
 * inflate their own layout and holder. getItemViewType returns the same value for every position,
 * so one adapter uses only one holder kind. For Regular, the extra items set through setExtraItems
 * are placed ahead of the collection items, and the item count covers both lists.
 */
package com.fenbevex.android.foodnetwork.adapters.explore

import android.view.LayoutInflater
import android.view.ViewGroup

import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.CollectionItemCardListener
import com.fenbevex.android.foodnetwork.adapters.explore.viewholders.CollectionItemViewHolder
import com.fenbevex.android.foodnetwork.adapters.explore.viewholders.topics.TopicExtrasViewHolder
import com.fenbevex.android.foodnetwork.adapters.explore.viewholders.topics.TopicImageViewHolder
import com.fenbevex.android.foodnetwork.adapters.explore.viewholders.topics.TopicNamedViewHolder
import com.fenbevex.android.foodnetwork.util.ImageUtils
import com.fenbevex.android.foodnetwork.views.blocks.BlockViewHelper

class TopicsBlockAdapter(
        private val type: Type,
        private val topicsItemClickListener: CollectionItemCardListener,
        private val imageUtils: ImageUtils
) : ExploreCarouselAdapter() {

    enum class Type {
        Regular, Show, Talent
    }

    private var extraItems: List<BlockViewHelper.TopicsExtraItem> = emptyList()

    override fun getItemCount(): Int {
        return super.getItemCount() + extraItems.size
    }

    override fun getItemViewType(position: Int): Int {
        // The adapter's Type ordinal, not the item at the position, decides which layout
        // onCreateViewHolder inflates.
        return type.ordinal
    }

    override fun onBindViewHolder(holder: CollectionItemViewHolder, position: Int) {
        when(holder) {
            // Extra items are shown before the collection items
            is TopicExtrasViewHolder -> {
                // Positions below the extras count map to extras, and later positions shift down
                // past them. For example, with 2 extras, position 3 binds collection item 1.
                if (position < extraItems.size) {
                    val extra = extraItems[position]
                    holder.bindExtraItem(extra)
                } else {
                    val override = extraItems.size
                    val item = getItems()[position - override]
                    holder.bindItem(item, position)
                }
            } else -> {
                val item = getItems()[position]
                holder.bindItem(item, position)
            }
        }
        // Each row gets a description built from its adapter position, such as topic0 for the
        // first row.
        holder.itemView.contentDescription = "topic$position"
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CollectionItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val holder: CollectionItemViewHolder = when {
            viewType == Type.Show.ordinal -> {
                val view = inflater.inflate(R.layout.item_topics_show, parent, false)
                TopicImageViewHolder(view, topicsItemClickListener, imageUtils)
            }
            viewType == Type.Talent.ordinal -> {
                val view = inflater.inflate(R.layout.item_topics_chef, parent, false)
                TopicNamedViewHolder(view, topicsItemClickListener, imageUtils)
            }
            viewType == Type.Regular.ordinal -> {
                val view = inflater.inflate(R.layout.item_topics, parent, false)
                TopicExtrasViewHolder(view, topicsItemClickListener, imageUtils)
            }
            else -> {
                // This is reached only by a view type that did not come from this adapter's Type
                // enum.
                throw IllegalArgumentException("Unknown type: $viewType")
            }
        }
        return holder
    }

    /**
     * Replacing the extras refreshes every row, because each collection item's position shifts by
     * the new extras count.
     */
    fun setExtraItems(list: List<BlockViewHelper.TopicsExtraItem>) {
        extraItems = list
        notifyDataSetChanged()
    }
}
