/*
 * Request body that names the account to reset by principal and identityType; both are required,
 * private and immutable, and equality and hashing use both.
 */
package com.veltavo.fnplus.shared.network.model.dalton

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class DaltonResetPasswordRequest(@SerializedName("principal") private val principal: String,
                                 @SerializedName("identityType") private val identityType: String):Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DaltonResetPasswordRequest) return false

        if (principal != other.principal) return false
        if (identityType != other.identityType) return false

        return true
    }

    /**
     * Example: two requests with the same principal but a different identityType are unequal and
     * usually hash differently.
     */
    override fun hashCode(): Int {
        var result = principal.hashCode()
        result = 31 * result + identityType.hashCode()
        return result
    }

    override fun toString(): String {
        return "DaltonResetPasswordRequest(principal=$principal, identityType=$identityType)"
    }
}
