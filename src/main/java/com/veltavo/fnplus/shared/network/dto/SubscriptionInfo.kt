/*
 * Holds one subscription record that Gson fills from server JSON. Every field is nullable with a
 * null default, so a key missing from the payload leaves that field null instead of failing.
 * Outside code can read only pauseCode and the status getter; all other fields stay private.
 */
package com.veltavo.fnplus.shared.network.dto

import com.google.gson.annotations.SerializedName

class SubscriptionInfo(
  @SerializedName("expiration") private val expiration: Long? = null,
  @SerializedName("platformSubscribedOn") private val platformSubscribedOn: String? = null,
  @SerializedName("subscriptionProvider") private val subscriptionProvider: SubscriptionProvider? = null,
  @SerializedName("id") private val id: String? = null,
  @SerializedName("canRenew") private val canRenew: Boolean? = null,
  @SerializedName("canCancel") private val canCancel: Boolean? = null,
  @SerializedName("subscriptionStatus") private val subscriptionStatus: String? = null,
  @SerializedName("message") private val message: String? = null,
  @SerializedName("pricePlanId") private val pricePlanId: String? = null,
  @SerializedName("pauseDate") private val pauseDate: String? = null,
  @SerializedName("pauseReason") private val pauseReason: String? = null,
  @SerializedName("pauseCode") val pauseCode: PauseCode? = null
) {
  /** The subscription's status as the server names it ("ACTIVE", ...). */
  val status: String?
    get() = subscriptionStatus

  /**
   * The empty companion gives SubscriptionInfo a receiver that companion extension functions can
   * attach to.
   */
  companion object
}
