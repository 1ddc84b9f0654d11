/*
 * Binds a recipe card with a cross-faded hero image and, when the layout has a logo view, the
 * item's logo. A tap reports onItemAdded to the optional listener.
 */
package com.fenbevex.android.foodnetwork.adapters.explore.viewholders.cards

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.CollectionListListener
import com.fenbevex.android.foodnetwork.adapters.explore.viewholders.CollectionItemViewHolder

class RecipeCardViewHolder(
    view: View,
    private val requestManager: RequestManager,
    private val listener: CollectionListListener?
) : CollectionItemViewHolder(view) {

    private val imageView: ImageView = view.findViewById(R.id.imageView)
    private val logoView: ImageView? = view.findViewById(R.id.logoView)

    override fun bindItem(item: CollectionItem, position: Int) {
        super.bindItem(item, position)

        requestManager
            .load(item.images?.hero?.template)
            .apply(RequestOptions().placeholder(R.drawable.fn_loading_placeholder).centerCrop())
            .transition(
                DrawableTransitionOptions.withCrossFade()
            )
            .into(imageView)

        logoView?.let {
            // Setting resource 0 clears the logo from the previous bind. This keeps a recycled row
            // from showing a stale logo while the new one loads or when the URL is null.
            it.setImageResource(0)
            // Every occurrence of c_fill in the logo URL is rewritten to c_fit before loading. A
            // null URL stays null.
            requestManager.load(item.images?.logo?.template?.replace("c_fill", "c_fit"))
                .into(it)
        }

        itemView.setOnClickListener {
            listener?.onItemAdded(item, position)
        }
    }
}
