/*
 * Request body that registers with a social account. It has the same shape as the email
 * registration body, but identity is a DaltonSocialIdentityRequest, which carries no principal. No
 * argument has a default, so each must be given, though all except identity accept null.
 */
package com.veltavo.fnplus.shared.network.model.dalton

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class DaltonRegisterWithSocialAccountRequest(
    @SerializedName("identity") private val identity: DaltonSocialIdentityRequest,
    @SerializedName("firstName") private val firstName: String?,
    @SerializedName("lastName") private val lastName: String?,
    @SerializedName("emailAddress") private val emailAddress: String?,
    @SerializedName("attributes") private val attributes: DaltonProfileAttributes?
) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DaltonRegisterWithSocialAccountRequest) return false

        if (identity != other.identity) return false
        if (firstName != other.firstName) return false
        if (lastName != other.lastName) return false
        if (emailAddress != other.emailAddress) return false
        if (attributes != other.attributes) return false

        return true
    }

    /**
     * The non-null identity seeds the hash and each null field adds 0, so a request with only
     * identity set hashes to identity's hash times 31 to the fourth power, wrapping on Int
     * overflow.
     */
    override fun hashCode(): Int {
        var result = identity.hashCode()
        result = 31 * result + (firstName?.hashCode() ?: 0)
        result = 31 * result + (lastName?.hashCode() ?: 0)
        result = 31 * result + (emailAddress?.hashCode() ?: 0)
        result = 31 * result + (attributes?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "DaltonRegisterWithSocialAccountRequest(identity=$identity, firstName=$firstName, lastName=$lastName, emailAddress=$emailAddress, attributes=$attributes)"
    }
}
