/*
 * One API error as Gson reads it; each field is nullable, and absent keys stay null.
 */
package com.veltavo.fnplus.shared.network

import com.google.gson.annotations.SerializedName

data class DaltonApiError(
        @SerializedName("field")
        val field: String? = null,
        @SerializedName("error")
        val error: String? = null,
        @SerializedName("message")
        val message: String? = null)
