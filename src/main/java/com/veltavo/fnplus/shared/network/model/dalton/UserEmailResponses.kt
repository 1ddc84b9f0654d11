/*
 * Wraps one optional email address that Gson reads from the emailAddress key.
 */
package com.veltavo.fnplus.shared.network.model.dalton

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class UserEmailResponses(
    @SerializedName("emailAddress")
    val emailAddress: String? = null,
) : Serializable
