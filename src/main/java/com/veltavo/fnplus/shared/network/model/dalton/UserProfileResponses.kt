/*
 * Outermost profile response; callers reach the fields through buffet?.attributes, and either
 * level may be null.
 */
package com.veltavo.fnplus.shared.network.model.dalton

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class UserProfileResponses(
    @SerializedName("buffet")
    val buffet: UserProfileResponseValues? = null
) : Serializable
