/*
 * Renders a continue-watching carousel whose rows use one of four layouts, chosen by the item's
 * asset type. getItemViewType maps the asset type to a companion code, and RecyclerView passes
 * that code to onCreateViewHolder. There the matching layout is inflated and the listener for that
 * kind is attached. onBindViewHolder gives the positioned item to whichever holder came back.
 * Class, episode and recipe rows each get their own listener. Any other type gets a holder with
 * neither the request manager nor a listener.
 */
package com.fenbevex.android.foodnetwork.adapters.explore

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.RequestManager
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.CollectionItemActionListener
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.CollectionItemOpenListener
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.CollectionListListener
import com.fenbevex.android.foodnetwork.adapters.explore.viewholders.CollectionItemViewHolder
import com.fenbevex.android.foodnetwork.adapters.explore.viewholders.jumpback.JumpBackShowViewHolder
import com.fenbevex.android.foodnetwork.adapters.explore.viewholders.jumpback.JumpBackProgressViewHolder
import com.fenbevex.android.foodnetwork.adapters.explore.viewholders.jumpback.JumpBackRatedViewHolder
import com.fenbevex.android.foodnetwork.adapters.explore.viewholders.jumpback.JumpBackUnknownViewHolder

class ContinueWatchingAdapter(
        val requestManager: RequestManager,
        val classClickListener: CollectionItemActionListener,
        val episodeClickListener: CollectionListListener,
        val recipeClickListener: CollectionItemOpenListener
) : ExploreCarouselAdapter() {

    companion object {
        const val VIEW_TYPE_CLASS = 1
        const val VIEW_TYPE_EPISODE = 2
        const val VIEW_TYPE_RECEPIE = 3
        const val VIEW_TYPE_UNKNOWN = 4
    }

    /**
     * A null asset, a null type or any string other than the three listed gives VIEW_TYPE_UNKNOWN.
     * For example, an asset typed "article" still gets a row instead of throwing. Matching is
     * exact, so "Class" also falls to unknown.
     */
    override fun getItemViewType(position: Int): Int =
            when (getItems()[position].asset?.type) {
                "class" -> VIEW_TYPE_CLASS
                "episode" -> VIEW_TYPE_EPISODE
                "recipe" -> VIEW_TYPE_RECEPIE
                else -> VIEW_TYPE_UNKNOWN
            }

    /**
     * Binding is the same for every type. The holder class picked in onCreateViewHolder decides
     * how the item is shown.
     */
    override fun onBindViewHolder(holder: CollectionItemViewHolder, position: Int) {
        holder.bindItem(getItems()[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CollectionItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_CLASS -> JumpBackProgressViewHolder(
                    inflater.inflate(R.layout.item_cw_class, parent, false),
                    requestManager,
                    classClickListener)
            VIEW_TYPE_EPISODE -> JumpBackShowViewHolder(
                    inflater.inflate(R.layout.item_cw_episode, parent, false),
                    requestManager,
                    episodeClickListener)
            VIEW_TYPE_RECEPIE -> JumpBackRatedViewHolder(
                    inflater.inflate(R.layout.item_cw_recipe, parent, false),
                    requestManager,
                    recipeClickListener)
            else -> JumpBackUnknownViewHolder(
                    inflater.inflate(R.layout.item_cw_unknown, parent, false)
            )
        }
    }
}
