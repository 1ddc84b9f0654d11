package com.veltavo.fnplus.shared.network.dto

import com.google.gson.annotations.SerializedName

class PricePlansDescription {
    @SerializedName("items")
    private var items: List<Plan>? = null

    /**
     * Null when nothing set items, for example when the "items" key is missing.
     */
    fun getItems(): List<Plan>? {
        return items
    }
}
