/*
 * Identity part of a social registration: a credential plus its identityType, with no principal,
 * serialized under those two keys.
 */
package com.veltavo.fnplus.shared.network.model.dalton

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class DaltonSocialIdentityRequest(
        @SerializedName("credential") private val credential: String,
        @SerializedName("identityType") private val identityType: String) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DaltonSocialIdentityRequest) return false

        if (credential != other.credential) return false
        if (identityType != other.identityType) return false

        return true
    }

    /**
     * Combines credential and then identityType with factor 31, the same fields equals checks, so
     * equal objects always share a hash.
     */
    override fun hashCode(): Int {
        var result = credential.hashCode()
        result = 31 * result + identityType.hashCode()
        return result
    }

    override fun toString(): String {
        return "DaltonSocialIdentityRequest(credential=$credential, identityType=$identityType)"
    }
}
