/*
 * Existence-check result; JSON card_id maps to id, and exists stays false if absent.
 */
package com.veltavo.fnplus.shared.network.response.recipebox

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class CheckRecipeBoxResponse : Serializable {
    @SerializedName("exists")
    var exists = false

    @SerializedName("card_id")
    var id: String? = null
}
