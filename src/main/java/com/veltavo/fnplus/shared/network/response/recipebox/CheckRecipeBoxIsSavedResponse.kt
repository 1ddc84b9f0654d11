/*
 * Gson model of a saved-state check for one asset; type and card_id are private with no accessors
 * here.
 */
package com.veltavo.fnplus.shared.network.response.recipebox

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class CheckRecipeBoxIsSavedResponse : Serializable {

    @SerializedName("id")
    var id: String? = null

    @SerializedName("type")
    private var type: String? = null

    @SerializedName("card_id")
    private var card_id: String? = null

    /**
     * Defaults to false, so a response lacking exists reads as not saved.
     */
    @SerializedName("exists")
    var exists = false
}
