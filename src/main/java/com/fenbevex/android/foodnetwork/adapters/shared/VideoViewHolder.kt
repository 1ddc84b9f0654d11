/*
 * Holds one video row built from the videos_list_item layout, giving typed access to the root card
 * and to its image, length and title child views.
 */
package com.fenbevex.android.foodnetwork.adapters.shared

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.BaseRecyclerAdapter
import com.fenbevex.android.foodnetwork.views.saves.VideoCardView

class VideoViewHolder(
        parent: ViewGroup): BaseRecyclerAdapter.BaseViewHolder(parent, R.layout.videos_list_item) {

            /**
             * The cast throws ClassCastException if the layout's root view is not a VideoCardView.
             */
            val card: VideoCardView by lazy { itemView as VideoCardView }
            /**
             * Each child is looked up under itemView once, on first access, and cached, so binding
             * code can read it repeatedly without searching the view tree again.
             */
            val imageView: ImageView by lazy { itemView.findViewById<ImageView>(R.id.videoImageView) }
            val lengthTV: TextView by lazy { itemView.findViewById<TextView>(R.id.videoLengthTV) }
            val titleTV: TextView by lazy { itemView.findViewById<TextView>(R.id.videoTitleTV) }
}
