/*
 * Renders a "next up" block. The outer holder fills two header texts and hands the block's
 * CollectionItem list to a new NextUpAdapter on the nested RecyclerView. That adapter inflates one
 * row per entry and delegates to RecommendedClassViewHolder. The row fills author, title and a
 * composed subtitle, loads the primary image through the shared Glide RequestManager, and reports
 * taps to the ItemSelectListener with the row's adapter position.
 */
package com.fenbevex.android.foodnetwork.adapters.block.viewholder

import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.utils.VideoTimeUtils
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.block.BlockAdapter
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.ItemSelectListener
import timber.log.Timber

class NextUpBlockViewHolder(
    view: View,
    private val requestManager: RequestManager,
    private val listener: ItemSelectListener
) : BlockViewHolder(view) {
    private val infoTextHeader = view.findViewById<TextView>(R.id.infoTextHeader)
    private val nextUpHeader = view.findViewById<TextView>(R.id.nextUpBlockHeader)
    private val contentList: RecyclerView = view.findViewById(R.id.nextUpContent)

    override fun bind(block: BlockAdapter.BlockItem, parcelable: Parcelable?) {
        if (block is BlockAdapter.BlockItem.NextUpBlock) {
            infoTextHeader.text = block.infoText
            nextUpHeader.text = block.header
            // A new adapter is built on every bind, so the nested list shows exactly the items of
            // the block just bound.
            contentList.adapter = NextUpAdapter(block.items, requestManager, listener)
        } else {
            // Other block types are only logged and no view is touched, so a recycled holder keeps
            // the texts and adapter an earlier bind gave it.
            Timber.d("Unsupported block type for ${NextUpBlockViewHolder::class.simpleName}")
        }
    }

    /**
     * Returning null means no state, such as the nested list's scroll position, is saved for this
     * block.
     */
    override fun getSavedState(): Parcelable? = null

    class NextUpAdapter(val items: List<CollectionItem>, val requestManager: RequestManager, val listener: ItemSelectListener) : RecyclerView.Adapter<RecommendedClassViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecommendedClassViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_recomended, parent, false)
            return RecommendedClassViewHolder(view, requestManager, listener)
        }

        override fun onBindViewHolder(holder: RecommendedClassViewHolder, position: Int) {
            holder.bind(items[position])
        }

        override fun getItemCount(): Int = items.size
    }

    class RecommendedClassViewHolder(view: View, private val requestManager: RequestManager, private val listener: ItemSelectListener) : RecyclerView.ViewHolder(view) {
        private val classCard: View = view.findViewById(R.id.nextUpClassCard)
        private val classImage: ImageView = view.findViewById(R.id.recommendedClassImage)
        private val classDescription: TextView = view.findViewById(R.id.recommendedClassDescription)
        private val classTitle: TextView = view.findViewById(R.id.recommendedClassTitle)
        private val authorView: TextView = view.findViewById(R.id.recommendedClassAuthor)

        init {
            // Clips the image's drawing to the view's outline, so a shaped background also trims
            // the loaded picture.
            classImage.clipToOutline = true
        }

        fun bind(content: CollectionItem) {
            authorView.text = content.instructors?.firstOrNull()?.name ?: ""
            classTitle.text = content.title
            classDescription.text = buildSubtitle(content)
            // The placeholder shows until the image arrives, centerCrop fills the view, and the
            // cross-fade animates the swap.
            requestManager.load(content.images?.primaryImage?.template)
                .apply(RequestOptions().placeholder(R.drawable.placeholder_circular_image).centerCrop())
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(classImage)
            // Registered again on every bind so the lambda captures the current content rather
            // than one from an earlier, recycled row.
            classCard.setOnClickListener { onCardClick(content, it) }
        }

        /**
         * Joins only the parts that are present, in the order duration, level, percentage. For
         * example, a null duration, level "Beginner" and percentage 40 give "Beginner / 40%", and
         * all three null give an empty string.
         */
        private fun buildSubtitle(content: CollectionItem): String {
            val items = ArrayList<String>()

            content.duration?.let {
                val minutes = VideoTimeUtils.secondsToMinutes(it)
                items.add("$minutes" + "m")
            }
            content.level?.let { items.add(it) }
            content.percentage?.let { items.add("$it%") }
            return items.joinToString(" / ")
        }

        private fun onCardClick(content: CollectionItem, view: View) {
            // adapterPosition is read at click time, so it reflects moves since binding; it is
            // RecyclerView.NO_POSITION when the holder is no longer tied to an item.
            listener.onItemSelected(content, adapterPosition)
        }
    }
}
