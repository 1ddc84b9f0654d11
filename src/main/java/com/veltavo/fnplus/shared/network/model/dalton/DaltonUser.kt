/*
 * User record that Gson fills from the keys shown; it keeps the identity-based equals and hashCode
 * inherited from Any.
 */
package com.veltavo.fnplus.shared.network.model.dalton

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class DaltonUser : Serializable {
    /**
     * Setters are private, so outside code can only read, while Gson still writes the fields by
     * reflection; lastName, middleName and profileType are wholly private.
     */
    @SerializedName("firstName")
    var firstName: String? = null
        private set

    @SerializedName("lastName")
    private var lastName: String? = null

    @SerializedName("middleName")
    private var middleName: String? = null

    @SerializedName("profileType")
    private var profileType: String? = null

    @SerializedName("tid")
    var tid: String? = null
        private set

    @SerializedName("userProfileResponses")
    var userProfileResponses: UserProfileResponses? = null
        private set

    @SerializedName("userEmailResponses")
    var userEmailResponses: List<UserEmailResponses>? = null
        private set
}
