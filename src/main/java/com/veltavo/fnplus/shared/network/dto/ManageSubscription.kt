/*
 * Nested Gson model for subscription settings: settings holds iapSubscriptionManagement, which
 * holds lists of content items under five store keys. Every property defaults to null, so Kotlin
 * also gives each class a no-argument constructor.
 */
package com.veltavo.fnplus.shared.network.dto

import com.google.gson.annotations.SerializedName

data class ManageSubscription(@SerializedName("settings")
                              private var settings: Settings? = null
) {

    /**
     * Gives the same value the generated hash would for this single property; equals is still the
     * generated one.
     */
    override fun hashCode(): Int = settings?.hashCode() ?: 0

    data class Settings(@SerializedName("iapSubscriptionManagement") private var iapSubscriptionManagement: IapSubscriptionManagement? = null) {

        override fun hashCode(): Int = iapSubscriptionManagement?.hashCode() ?: 0

        data class IapSubscriptionManagement(@SerializedName("complimentary") private var complimentary: List<ContentItem>? = null,
                                             @SerializedName("apple") private var apple: List<ContentItem>? = null,
                                             @SerializedName("amazon") private var amazon: List<ContentItem>? = null,
                                             @SerializedName("google") private var google: List<ContentItem>? = null,
                                             @SerializedName("adyen") private var adyen: List<ContentItem>? = null) {

            /**
             * Each item carries an optional title, text and list of strings.
             */
            data class ContentItem(
                    @SerializedName("title") private var title: String? = null,
                    @SerializedName("text") private var text: String? = null,
                    @SerializedName("list") private var list: List<String>? = null)
        }
    }
}
