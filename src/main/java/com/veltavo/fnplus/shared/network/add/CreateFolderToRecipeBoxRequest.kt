/*
 * Gson writes the private title field under the JSON key "title".
 */
package com.veltavo.fnplus.shared.network.add

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class CreateFolderToRecipeBoxRequest(
    @SerializedName("title")
    private val title: String
) : Serializable
