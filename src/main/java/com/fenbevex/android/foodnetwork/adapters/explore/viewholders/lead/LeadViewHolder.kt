/*
 * Binds a CollectionItem into a lead card: it sets the title, loads the item's primary image
 * template through the injected Glide RequestManager with a crossfade, and routes taps to one of
 * the CollectionItemClickListener callbacks. bindItem must run before any tap, because it installs
 * the click listener that captures the item and position. dispatchClick then chooses the callback
 * from the item's group, actionType and nav or self link.
 */
package com.fenbevex.android.foodnetwork.adapters.explore.viewholders.lead

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.CollectionItemClickListener
import com.fenbevex.android.foodnetwork.adapters.explore.viewholders.CollectionItemViewHolder
import timber.log.Timber

class LeadViewHolder(
    view: View,
    private val requestManager: RequestManager,
    private val leadClickListener: CollectionItemClickListener
) : CollectionItemViewHolder(view) {

    private val imageView = view.findViewById<ImageView>(R.id.imageView)
    private val titleView = view.findViewById<TextView>(R.id.viewLandingTitle)

    override fun bindItem(item: CollectionItem, position: Int) {
        super.bindItem(item, position)
        titleView.text = item.title
        requestManager.load(item.images?.primary?.template)
            .apply(RequestOptions()
                .placeholder(2131231828)
                .centerCrop())
            .centerCrop()
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(imageView)

        // The listener is replaced on every bind, so a recycled holder reports the item and
        // position of its latest bind.
        itemView.setOnClickListener { handleItemClick(this, item, position, it) }
    }

    private fun handleItemClick(holder: LeadViewHolder, item: CollectionItem, position: Int, view: View) {
        holder.dispatchClick(item, position)
    }

    private fun dispatchClick(item: CollectionItem, position: Int) {
        // Any of these four values may be null, and a comparison against a literal is then simply
        // false.
        val actionType: String? = item.actionType
        val group: String? = item.group
        val navHref: String? = item.links?.nav?.href
        val selfHref: String? = item.links?.self?.href

        // Branches are tested top to bottom and the first match wins. For example, a self
        // landing-page whose title contains "How-Tos" and has a non-empty self href goes to
        // onCardClicked, and only other landing-pages fall through to onLikeClicked.
        if (group == "nav" && actionType == "navigation-action" && navHref == "tabs.Classes.liveSchedule") {
            leadClickListener.onCommentClicked(item, position)
        } else if (group == "nav" && actionType == "navigation-action" && navHref == "tabs.Classes") {
            leadClickListener.onRemoveFromList(item, position)
        } else if (group == "nav" && actionType == "navigation-action" && navHref == "tabs.Shows") {
            leadClickListener.onSaveClicked(item, position)
        } else if (group == "saves" && actionType == "navigation-action" && navHref == "tabs.Profile.saves") {
            leadClickListener.onShareClicked(item, position)
        } else if (group == "self" && actionType == "landing-page" && item.title.orEmpty().contains("How-Tos") && !selfHref.isNullOrEmpty()) {
            leadClickListener.onCardClicked(item, position)
        } else if (group == "self" && actionType == "landing-page" && !selfHref.isNullOrEmpty()) {
            leadClickListener.onLikeClicked(item, position)
        } else if (group == "self" && actionType == "recipe" && !selfHref.isNullOrEmpty()) {
            leadClickListener.onDeleteClicked(item, position)
        } else if (group == "nav" && navHref == "tabs.Profile.shoppingList") {
            leadClickListener.onPlayClicked(item, position)
        } else if (group == "nav" && navHref == "tabs.Profile.mealPlanning") {
            leadClickListener.onAddToList(item, position)
        } else {
            Timber.d("Unknown item clicked: $actionType, $group, $navHref, $selfHref")
        }
    }
}
