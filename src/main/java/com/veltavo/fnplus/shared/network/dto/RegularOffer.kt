package com.veltavo.fnplus.shared.network.dto

import com.google.gson.annotations.SerializedName

class RegularOffer {

    /**
     * productId and links are lateinit, so equals, hashCode and toString throw
     * UninitializedPropertyAccessException until both are set, as when Gson finds no key for them.
     */
    @SerializedName("product_id")
    lateinit var productId: String
    @SerializedName("links")
    lateinit var links: Links

    /**
     * Override equals method.
     *
     * @param other The object to compare this object to.
     * @return If the object passed in implies a data equivalence.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RegularOffer) return false
        if (productId != other.productId) return false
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
        result = 31 * result + links.hashCode()
        return result
    }

    /**
     * Override toString method.
     *
     * @return The string representation of this object.
     */
    override fun toString(): String {
        return "RegularOffer(productID=$productId, links=$links)"
    }
}
