/*
 * Common base that lets an adapter hold content rows and episode rows as one holder type and call
 * bind on either with an item and its position.
 */
package com.fenbevex.android.foodnetwork.adapters.episodeoverlay.viewholders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.veltavo.fnplus.shared.network.dto.CollectionItem

abstract class EpisodeBaseViewHolder(view: View): RecyclerView.ViewHolder(view) {
    abstract fun bind(item: CollectionItem, position: Int)
}
