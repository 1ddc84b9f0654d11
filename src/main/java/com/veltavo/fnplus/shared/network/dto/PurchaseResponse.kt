package com.veltavo.fnplus.shared.network.dto

import unnamed.StringHelper
import unnamed.rc7

data class PurchaseResponse(
    @rc7("id")
    var id: String? = null,
    @rc7("type")
    var type: String? = null,
    @rc7("errors")
    var errors: ArrayList<Any>? = null,
    @rc7("userId")
    var userId: String? = null,
    @rc7("message")
    var message: String? = null

) {

    // Successful when an id is present and there are neither errors nor a message
    fun isSuccessful(): Boolean {
        // An empty errors list counts as no errors; an id "a" with null errors and null message is
        // successful.
        return !StringHelper.isEmpty(id) && errors.isNullOrEmpty() && StringHelper.isEmpty(message)
    }
}
