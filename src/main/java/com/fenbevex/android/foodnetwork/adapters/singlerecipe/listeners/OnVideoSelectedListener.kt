/*
 * Single-method callback that receives the chosen Videos value from its caller.
 */
package com.fenbevex.android.foodnetwork.adapters.singlerecipe.listeners

import com.veltavo.fnplus.shared.network.dto.Videos

interface OnVideoSelectedListener {
    fun onVideoSelected(video: Videos)
}
