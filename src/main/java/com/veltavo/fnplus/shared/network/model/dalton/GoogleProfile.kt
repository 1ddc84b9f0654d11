/*
 * Profile that Gson reads from the keys given_name, family_name, email and picture, exposed as
 * read-only firstName, lastName, email and picture.
 */
package com.veltavo.fnplus.shared.network.model.dalton

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class GoogleProfile : Serializable {
    /**
     * Private with no getter, so the full name is stored but not exposed.
     */
    @SerializedName("name")
    private var name: String? = null

    @SerializedName("given_name")
    var firstName: String? = null
        private set

    @SerializedName("family_name")
    var lastName: String? = null
        private set

    @SerializedName("email")
    var email: String? = null
        private set

    @SerializedName("picture")
    var picture: String? = null
        private set
}
