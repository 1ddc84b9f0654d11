/*
 * Holds collection items that Gson reads from the JSON "items" key.
 */
package com.fenbevex.android.foodnetwork.models.dto.classes_od

import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.google.gson.annotations.SerializedName

data class ScheduleResponse(
    @SerializedName("items")
    val items: List<CollectionItem>
)
