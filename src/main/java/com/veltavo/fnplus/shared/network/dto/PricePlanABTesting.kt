/*
 * Gson model of a price plan test: a flag, false when absent, and the list of PricePlanVariant
 * entries, compared by value in equals and hashCode.
 */
package com.veltavo.fnplus.shared.network.dto

import com.google.gson.annotations.SerializedName

class PricePlanABTesting {

    @SerializedName("enabled")
    private var enabled: Boolean = false

    @SerializedName("variants")
    private var variants: List<PricePlanVariant>? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PricePlanABTesting) return false

        if (enabled != other.enabled) return false
        if (variants != other.variants) return false

        return true
    }

    override fun hashCode(): Int {
        // Starts at 1 for enabled and 0 otherwise; enabled with null variants gives 31 * 1 + 0 =
        // 31.
        var result = if (enabled) 1 else 0
        result = 31 * result + (variants?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PricePlanABTesting(enabled=$enabled, variants=$variants)"
    }


}
