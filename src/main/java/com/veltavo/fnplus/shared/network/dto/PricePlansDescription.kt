package com.veltavo.fnplus.shared.network.dto

import com.google.gson.annotations.SerializedName

class PricePlansDescription {
    @SerializedName("items")
    private var planItems: List<Plan>? = null

    /**
     * Null when nothing set items, for example when the "items" key is missing.
     */
    fun getItems(): List<Plan>? {
        return planItems
    }

    /** The plans as the plan screens read them: empty when the "items" key is missing. */
    @get:JvmName("itemsOrEmpty")
    val items: List<Plan>
        get() = planItems.orEmpty()
}
