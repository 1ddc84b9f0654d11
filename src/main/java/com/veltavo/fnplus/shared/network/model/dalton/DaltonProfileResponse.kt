/*
 * Parsed reply that holds an authToken string and a DaltonUser, both exposed as public read-only
 * properties.
 */
package com.veltavo.fnplus.shared.network.model.dalton

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class DaltonProfileResponse(
    @SerializedName("authToken") val authToken: String,
    @SerializedName("user") val user: DaltonUser
) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DaltonProfileResponse) return false

        if (authToken != other.authToken) return false
        // DaltonUser does not override equals, so this compares by reference: two responses match
        // only when they share the same user instance.
        if (user != other.user) return false

        return true
    }

    override fun hashCode(): Int {
        var result = authToken.hashCode()
        result = 31 * result + user.hashCode()
        return result
    }

    override fun toString(): String {
        return "DaltonProfileResponse(authToken=$authToken, user=$user)"
    }
}
