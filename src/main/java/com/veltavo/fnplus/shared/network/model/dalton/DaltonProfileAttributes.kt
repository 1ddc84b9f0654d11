/*
 * Wraps one ProfileAttributeValues under the JSON key buffet, and delegates equality and hashing
 * wholly to that value.
 */
package com.veltavo.fnplus.shared.network.model.dalton

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class DaltonProfileAttributes(
        @SerializedName("buffet") private val buffet: ProfileAttributeValues
):Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DaltonProfileAttributes) return false

        if (buffet != other.buffet) return false

        return true
    }

    /**
     * Returns the wrapped value's hash unchanged, which matches equals, since equals compares
     * nothing else.
     */
    override fun hashCode(): Int {
        return buffet.hashCode()
    }

    override fun toString(): String {
        return "DaltonProfileAttributes(buffet=$buffet)"
    }
}
