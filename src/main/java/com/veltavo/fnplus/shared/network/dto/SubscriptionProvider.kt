/*
 * Maps lowercase provider strings in JSON to enum constants; Gson yields null for a string that
 * matches none of them.
 */
package com.veltavo.fnplus.shared.network.dto

import com.google.gson.annotations.SerializedName

enum class SubscriptionProvider {
  @SerializedName("amazon")
  AMAZON,

  @SerializedName("google")
  GOOGLE,

  @SerializedName("apple")
  APPLE,

  @SerializedName("complimentary")
  COMPLIMENTARY,

  @SerializedName("adyen")
  ADYEN
}
