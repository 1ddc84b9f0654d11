/*
 * Holds profile attributes that Gson reads by their @SerializedName keys; each field is nullable
 * and stays null when its key is missing.
 */
package com.veltavo.fnplus.shared.network.model.dalton

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * It is Serializable so it can be carried inside UserProfileResponseValues.
 */
data class ProfileAttributeValues(
    @SerializedName("photoURL")
    var photoURL: String? = null,
    @SerializedName(value = "age")
    var age: Int? = null,
    @SerializedName(value = "gender")
    var gender: String? = null,
    @SerializedName(value = "providers")
    var providers: String? = null,
    @SerializedName(value = "loginProvider")
    var loginProvider: String? = null,
    @SerializedName(value = "nickname")
    var nickname: String? = null

) : Serializable
