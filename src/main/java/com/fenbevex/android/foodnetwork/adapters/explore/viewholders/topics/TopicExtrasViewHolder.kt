/*
 * Binds a topic tile in one of two ways. From a CollectionItem, it shows the item's name with a
 * line break after each hyphen and loads its web image. From a TopicsExtraItem, it shows the
 * item's own label and drawable. Each bind replaces the tile's click listener, so a recycled
 * holder keeps only the behaviour of its latest bind.
 */
package com.fenbevex.android.foodnetwork.adapters.explore.viewholders.topics

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.CollectionItemCardListener
import com.fenbevex.android.foodnetwork.adapters.explore.viewholders.CollectionItemViewHolder
import com.fenbevex.android.foodnetwork.util.ImageUtils
import com.fenbevex.android.foodnetwork.views.blocks.BlockViewHelper

class TopicExtrasViewHolder(view: View, private val listener: CollectionItemCardListener, private val imageUtils: ImageUtils) :
    CollectionItemViewHolder(view) {
    private val imageView = itemView.findViewById<ImageView>(R.id.imageView)
    private val textView = itemView.findViewById<TextView>(R.id.textView)

    override fun bindItem(item: CollectionItem, position: Int) {
        super.bindItem(item, position)
        val label = item.name ?: ""
        // Each hyphen keeps its place and gains a newline, so "Quick-Easy" displays as "Quick-"
        // over "Easy".
        textView.text = addLineBreaks(label)
        val imageUrl = item.content?.image?.template ?: ""
        imageUtils.showWebImage(imageUrl, imageView)
        itemView.setOnClickListener { onNamedItemClick(label, this, item, position, it) }

    }

    fun bindExtraItem(item: BlockViewHelper.TopicsExtraItem) {
        textView.text = item.label
        imageView.setImageDrawable(item.drawable)
        itemView.setOnClickListener { onExtraClick(item, it) }
    }

    fun addLineBreaks(label: String): String {
        return label.replace("-", "-\n")
    }

    companion object {

        @JvmStatic
        private fun onNamedItemClick(label: String, holder: TopicExtrasViewHolder, item: CollectionItem, position: Int, it: View) {
            // A null or empty name still binds and shows blank text, but taps on it are ignored.
            if(label.isNotEmpty()) holder.listener.onCardActionOne(item, position)
        }

        @JvmStatic
        private fun onExtraClick(item: BlockViewHelper.TopicsExtraItem, it: View) {
            // Extra items carry their own tap action, so the card listener is bypassed.
            item.action.invoke()
        }
    }
}
