/*
 * Single callback for an episode tap, which carries only the tapped CollectionItem and no
 * position.
 */
package com.fenbevex.android.foodnetwork.adapters.episodeoverlay.listeners

import com.veltavo.fnplus.shared.network.dto.CollectionItem

interface EpisodeClickListener {
    fun onEpisodeClick(item: CollectionItem)
}
