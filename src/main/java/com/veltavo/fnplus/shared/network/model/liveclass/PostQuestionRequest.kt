/*
 * Request body whose single content field Gson writes under the content key.
 */
package com.veltavo.fnplus.shared.network.model.liveclass

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class PostQuestionRequest(@SerializedName("content") val content: String) : Serializable
