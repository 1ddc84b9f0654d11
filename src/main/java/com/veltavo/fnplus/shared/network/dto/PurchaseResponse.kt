package com.veltavo.fnplus.shared.network.dto

import com.veltavo.fnplus.shared.utils.StringHelper
import com.google.gson.annotations.SerializedName

data class PurchaseResponse(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("errors")
    var errors: ArrayList<Any>? = null,
    @SerializedName("userId")
    var userId: String? = null,
    @SerializedName("message")
    var message: String? = null

) {

    /** The server's errors as one line; null when it sent none. */
    val errorMessage: String?
        get() = errors?.takeIf { it.isNotEmpty() }?.joinToString()

    // Successful when an id is present and there are neither errors nor a message
    fun isSuccessful(): Boolean {
        // An empty errors list counts as no errors; an id "a" with null errors and null message is
        // successful.
        return !StringHelper.isEmpty(id) && errors.isNullOrEmpty() && StringHelper.isEmpty(message)
    }
}
