/*
 * Holds an entitlements string, an id and a type as deserialized by Gson, with value equality over
 * all three fields.
 */
package com.veltavo.fnplus.shared.network.dto

import com.google.gson.annotations.SerializedName

class Entitlements {
    @SerializedName("entitlements")
    private var entitlements: String? = null

    /**
     * The setter is private, so only this class or Gson's reflective field access sets id.
     */
    @SerializedName("id")
    var id: String? = null
        private set

    @SerializedName("type")
    private var type: String? = null

    /** The entitlements value as the server sent it; null or empty when the user has none. */
    val entitlement: String?
        get() = entitlements

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is Entitlements) {
            return false
        }

        return if (this.entitlements != other.entitlements) {
            false
        } else if (this.id != other.id) {
            false
        } else {
            this.type == other.type
        }
    }

    override fun hashCode(): Int {
        // Null fields add 0; e.g. entitlements null, id "a" and type null give 0, then 97, then 31
        // * 97 = 3007.
        var result = if (this.entitlements != null) this.entitlements!!.hashCode() else 0
        result = 31 * result + if (this.id != null) this.id!!.hashCode() else 0
        result = 31 * result + if (this.type != null) this.type!!.hashCode() else 0
        return result
    }

    override fun toString(): String {
        return "Entitlements(entitlements=${this.entitlements}, id=${this.id}, type=${this.type})"
    }

}
