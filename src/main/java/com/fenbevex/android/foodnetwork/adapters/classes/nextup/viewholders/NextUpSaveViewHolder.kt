/*
 * Binds a next-up row with a title and a Glide-loaded preview from the item's CollectionItem, and
 * reports taps to the ClassClickListener with a third argument of true. It has no views or logic
 * beyond that.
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
import com.fenbevex.android.foodnetwork.adapters.classes.listeners.SaveListener
import com.fenbevex.android.foodnetwork.models.dto.nextup.NextUpAdapterItem

class NextUpSaveViewHolder(
    view: View,
    private val requestManager: RequestManager,
    private val onClassClickListener: ClassClickListener,
    private val onSaveListener: SaveListener
) : NextUpViewHolder(view) {

    private val titleText: TextView = view.findViewById(R.id.tvTitle)
    private val previewImage: ImageView = view.findViewById(R.id.ivPreview)

    override fun bind(item: NextUpAdapterItem) {
        // Requires classItem to be non-null; binding an item without one throws
        // NullPointerException before any view is touched.
        item.classItem!!.let { classItem ->
            titleText.text = classItem.title
            requestManager.load(classItem.images?.previewImage?.template)
                .apply(RequestOptions().centerCrop().placeholder(2131232161))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(previewImage)

            // The listener is replaced on each bind, so a tap carries the class now shown and not
            // one from the row's earlier binding.
            itemView.setOnClickListener { onSaveClick(classItem, it) }

        }
    }

    private fun onSaveClick(classItem: CollectionItem, view: View) {
        // adapterPosition is read when the tap happens, so it reflects moves since binding and can
        // be RecyclerView.NO_POSITION while the row is being removed.
        onClassClickListener.onClassClicked(classItem, adapterPosition, true)
    }
}
