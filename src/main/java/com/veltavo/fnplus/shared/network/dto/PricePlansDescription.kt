package com.veltavo.fnplus.shared.network.dto

import unnamed.rc7

class PricePlansDescription {
    @rc7("items")
    private var items: List<Plan>? = null

    /**
     * Null when nothing set items, for example when the "items" key is missing.
     */
    fun getItems(): List<Plan>? {
        return items
    }
}
