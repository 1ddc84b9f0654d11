/*
 * Maps a JSON reply, through Gson key names, to one next class and a list of trending classes.
 */
package com.fenbevex.android.foodnetwork.models.dto.nextup

import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.google.gson.annotations.SerializedName

data class NextUpResponse(
    @SerializedName("next_class") val nextClass: CollectionItem,
    @SerializedName("trending_classes") val trendingClasses: List<CollectionItem>
)
