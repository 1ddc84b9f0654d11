package com.veltavo.fnplus.shared.network.dto

import com.google.gson.annotations.SerializedName

class SeasonalOffer {

    /**
     * productId, offerType, offerName and links are lateinit and must be set before equals,
     * hashCode or toString run.
     */
    @SerializedName("product_id")
    lateinit var productId: String
    /**
     * Defaults to false, so a missing enabled key reads as disabled.
     */
    @SerializedName("enabled")
    var enabled = false
    @SerializedName("offer_type")
    lateinit var offerType: String
    @SerializedName("offer_name")
    lateinit var offerName: String
    @SerializedName("links")
    lateinit var links: Links

    /**
     * Override equals method.
     *
     * @param other The object to compare this object to.
     * @return If the object passed in implies data equivalence.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SeasonalOffer) return false
        if (productId != other.productId) return false
        if (enabled != other.enabled) return false
        if (offerType != other.offerType) return false
        if (offerName != other.offerName) return false
        if (links != other.links) return false
        return true
    }

    /**
     * Override hashCode method.
     *
     * @return The calculated hash code for this object.
     */
    override fun hashCode(): Int {
        var result = productId.hashCode()
        // The Boolean counts as 1 or 0 here rather than its hashCode of 1231 or 1237; either way
        // equal objects hash alike.
        result = 31 * result + (if (enabled) 1 else 0)
        result = 31 * result + offerType.hashCode()
        result = 31 * result + offerName.hashCode()
        result = 31 * result + links.hashCode()
        return result
    }

    /**
     * Override toString method.
     *
     * @return The string representation of this object.
     */
    override fun toString(): String {
        return "SeasonalOffer(productID=$productId, enabled=$enabled, offerType=$offerType, offerName=$offerName, " +
                "links=$links)"
    }
}
