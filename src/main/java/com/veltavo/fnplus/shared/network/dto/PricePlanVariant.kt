/*
 * One price plan variant parsed by Gson, with a name, offer type, product id and its own Links,
 * all nullable and compared field by field.
 */
package com.veltavo.fnplus.shared.network.dto

import com.google.gson.annotations.SerializedName

class PricePlanVariant {

    @SerializedName("variant")
    private var variant: String? = null

    @SerializedName("offer_type")
    private var offerType: String? = null

    @SerializedName("product_id")
    private var productId: String? = null

    @SerializedName("links")
    private var links: Links? = null


    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is PricePlanVariant) return false

        if (variant != other.variant) return false
        if (offerType != other.offerType) return false
        if (productId != other.productId) return false
        // Uses the generated data class equality of Links, so every link in it must match.
        if (links != other.links) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the four fields in declaration order with 31, a null field adding 0.
        var result = variant?.hashCode() ?: 0
        result = 31 * result + (offerType?.hashCode() ?: 0)
        result = 31 * result + (productId?.hashCode() ?: 0)
        result = 31 * result + (links?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Prints productId under the label productID.
        return "PricePlanVariant(variant=$variant, offerType=$offerType, productID=$productId, links=$links)"
    }


}
