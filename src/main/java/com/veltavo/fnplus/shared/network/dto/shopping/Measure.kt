/*
 * Unit paired with a quantity; because quantity is an Int, fractional amounts cannot be held.
 */
package com.veltavo.fnplus.shared.network.dto.shopping

import com.google.gson.annotations.SerializedName

data class Measure(
    @SerializedName("unit") val unit: String,
    @SerializedName("quantity") val quantity: Int
)
