/*
 * Middle layer of the profile response: the attributes key holds ProfileAttributeValues.
 */
package com.veltavo.fnplus.shared.network.model.dalton

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class UserProfileResponseValues(
    @SerializedName("attributes")
    val attributes: ProfileAttributeValues? = null
) : Serializable
