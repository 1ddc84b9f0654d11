/*
 * Request body that registers an account by email, nesting a DaltonIdentityRequest under identity
 * alongside an optional name, email address and DaltonProfileAttributes. Every property is
 * private, so the object serves only as write-once input for serialization, and equals and
 * hashCode cover all five properties in the same order.
 */
package com.veltavo.fnplus.shared.network.model.dalton

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only identity and firstName must be passed, and firstName may itself be null; lastName,
 * emailAddress and attributes default to null.
 */
class DaltonRegisterAccountWithEmailRequest(
        @SerializedName("identity") private val identity: DaltonIdentityRequest,
        @SerializedName("firstName") private val firstName: String?,
        @SerializedName("lastName") private val lastName: String? = null,
        @SerializedName("emailAddress") private val emailAddress: String? = null,
        @SerializedName("attributes") private val attributes: DaltonProfileAttributes? = null
):Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DaltonRegisterAccountWithEmailRequest) return false

        if (identity != other.identity) return false
        if (firstName != other.firstName) return false
        if (lastName != other.lastName) return false
        if (emailAddress != other.emailAddress) return false
        if (attributes != other.attributes) return false

        return true
    }

    override fun hashCode(): Int {
        var result = identity.hashCode()
        result = 31 * result + (firstName?.hashCode() ?: 0)
        result = 31 * result + (lastName?.hashCode() ?: 0)
        result = 31 * result + (emailAddress?.hashCode() ?: 0)
        result = 31 * result + (attributes?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "DaltonRegisterAccountWithEmailRequest(identity=$identity, firstName=$firstName, lastName=$lastName, emailAddress=$emailAddress, attributes=$attributes)"
    }
}
