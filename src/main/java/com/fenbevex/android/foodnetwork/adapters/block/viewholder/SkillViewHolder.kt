/*
 * Binds one skill CollectionItem into a row showing its name, class count, image and a divider,
 * and forwards taps to leadItemClickListener.onRateClicked. The full data list is kept only to
 * decide divider visibility and whether taps are reported.
 */
package com.fenbevex.android.foodnetwork.adapters.block.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.CollectionItemClickListener
import com.fenbevex.android.foodnetwork.adapters.explore.viewholders.CollectionItemViewHolder
import com.fenbevex.android.foodnetwork.util.ImageUtils
import com.fenbevex.android.foodnetwork.util.SystemUtils

class SkillViewHolder(
    view: View,
    private val imageUtils: ImageUtils,
    private val systemUtils: SystemUtils,
    private val leadItemClickListener: CollectionItemClickListener,
    private val data: List<CollectionItem>
) : CollectionItemViewHolder(view) {

    private val skillNameView: TextView = view.findViewById(R.id.skillNameTextView)
    private val classCountView: TextView = view.findViewById(R.id.classCountTextView)
    private val skillImageView: ImageView = view.findViewById(R.id.ivSkill)
    private val dividerView: View = view.findViewById(R.id.viewDivider)

    override fun bindItem(item: CollectionItem, position: Int) {
        super.bindItem(item, position)

        skillNameView.text = item.title
        // getString with an argument already substitutes classCount into formatted_class_count.
        classCountView.text = String.format(itemView.context.getString(R.string.formatted_class_count, item.classCount))
        // A missing image URL is passed as an empty string instead of null.
        imageUtils.showWebImage(item.images?.image?.url ?: "", skillImageView)

        // On tablets, the last two positions hide their divider. For example, with 6 items,
        // positions 4 and 5 hide it. On phones the divider is always visible.
        if (systemUtils.isTablet() && ((data.isNotEmpty() && position == data.size - 1) || position == data.size - 2)) {
            dividerView.visibility = View.GONE
        } else {
            dividerView.visibility = View.VISIBLE
        }

        // The listener is reset on every bind so it captures the current item and position. With
        // an empty data list, taps do nothing.
        itemView.setOnClickListener {
            if (data.isNotEmpty()) {
                leadItemClickListener.onRateClicked(item, position)
            }
        }
    }
}
