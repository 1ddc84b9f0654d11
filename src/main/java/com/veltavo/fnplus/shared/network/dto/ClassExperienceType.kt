/*
 * Wraps one nullable Classes value read from the "classes" key.
 */
package com.veltavo.fnplus.shared.network.dto

import com.google.gson.annotations.SerializedName

data class ClassExperienceType(
    @SerializedName("classes")
    var classes: Classes? = null
)
