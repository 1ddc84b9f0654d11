/*
 * Callback that receives the CollectionItem of a tapped video row.
 */
package com.fenbevex.android.foodnetwork.adapters.videos

import com.veltavo.fnplus.shared.network.dto.CollectionItem

interface VideoItemClickListener {
    fun onVideoItemClicked(item: CollectionItem)
}
