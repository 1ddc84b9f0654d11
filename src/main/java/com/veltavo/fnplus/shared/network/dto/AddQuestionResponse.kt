/*
 * Open, extendable JSON model; type, id and classId default to empty strings and content to null.
 */
package com.veltavo.fnplus.shared.network.dto

import com.google.gson.annotations.SerializedName
import java.io.Serializable

open class AddQuestionResponse(
    @SerializedName("type")
    var type: String = "",
    @SerializedName("id")
    var id: String = "",
    @SerializedName("class_id")
    var classId: String = "",
    @SerializedName("content")
    var content: String? = null
) : Serializable
