/*
 * Request body that Gson writes with the keys principal, credential and identityType; all three
 * are required non-null strings, set once in the constructor and private, so only equals, hashCode
 * and toString read them.
 */
package com.veltavo.fnplus.shared.network.model.dalton

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class DaltonIdentityRequest(
    @SerializedName("principal") private val principal: String,
    @SerializedName("credential") private val credential: String,
    @SerializedName("identityType") private val identityType: String
) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DaltonIdentityRequest) return false

        if (principal != other.principal) return false
        if (credential != other.credential) return false
        if (identityType != other.identityType) return false

        return true
    }

    /**
     * Uses the same order as equals, so requests with identical strings always share a hash.
     */
    override fun hashCode(): Int {
        var result = principal.hashCode()
        result = 31 * result + credential.hashCode()
        result = 31 * result + identityType.hashCode()
        return result
    }

    override fun toString(): String {
        return "DaltonIdentityRequest(principal=$principal, credential=$credential, identityType=$identityType)"
    }
}
