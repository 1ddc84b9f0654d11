/*
 * Fills one class row of the next-up list from the CollectionItem inside a NextUpAdapterItem:
 * count, title, description, a Glide-loaded preview and a click handler. When an item has no
 * classItem, bind does nothing, so a recycled row keeps whatever content it was last given. A
 * click reports the bound item and the row's current adapter position to the ClassClickListener.
 */
package com.fenbevex.android.foodnetwork.adapters.classes.nextup.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.classes.listeners.ClassClickListener
import com.fenbevex.android.foodnetwork.models.dto.nextup.NextUpAdapterItem

class NextUpClassViewHolder(
    view: View,
    private val requestManager: RequestManager,
    private val onClassClickListener: ClassClickListener
) : NextUpViewHolder(view) {

    private val imagePreview: ImageView = view.findViewById(R.id.ivNextUpPreview)
    private val classCountText: TextView = view.findViewById(R.id.tvClassCount)
    private val classTitleText: TextView = view.findViewById(R.id.tvClassTitle)
    private val descriptionText: TextView = view.findViewById(R.id.tvDescription)
    /**
     * Nullable because the layout may lack this view; when it is present, every class bind hides
     * it.
     */
    private val premiumIndicator: View? = view.findViewById(R.id.premiumIndicator)

    override fun bind(item: NextUpAdapterItem) {
        item.classItem?.let { bindClass(it) }
    }

    private fun bindClass(item: CollectionItem) {
        setClassCount(item.classCount)
        classTitleText.text = item.title
        descriptionText.text = item.description
        requestManager.load(item.images?.previewImage?.template)
            .apply(RequestOptions().centerCrop().placeholder(2131232161))
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(imagePreview)

        premiumIndicator?.visibility = View.GONE

        // The listener is set on each bind so the lambda captures the item now shown and replaces
        // the one from a recycled row's earlier binding.
        itemView.setOnClickListener { onClassClick(item, it) }
    }

    private fun onClassClick(item: CollectionItem, view: View) {
        onClassClickListener.onClassClicked(item, adapterPosition)
    }

    private fun setClassCount(s: String?) {
        // Null, empty and whitespace-only counts hide the view, so "  " gives GONE while "3"
        // shows; the text is still assigned either way.
        classCountText.visibility = if (s.isNullOrBlank()) View.GONE else View.VISIBLE
        classCountText.text = s
    }
}
