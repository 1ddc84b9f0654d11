/*
 * Gson model of a utility block made of a type, links and a list of nested cards, each card
 * optionally carrying an asset, items and a call-to-action text.
 */
package com.veltavo.fnplus.shared.network.response.utility

import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.network.dto.Links
import com.google.gson.annotations.SerializedName

data class UtilityCard(
    @SerializedName("type")
    val type: String?,

    @SerializedName("links")
    val links: Links?,

    @SerializedName("cards")
    val cards: List<Card>?
) {
    /**
     * Every Card field defaults to null, so Kotlin code can build one with only the fields it
     * needs.
     */
    data class Card(
        @SerializedName("name")
        val name: String? = null,

        @SerializedName("title")
        val title: String? = null,

        @SerializedName("type")
        val type: String? = null,

        @SerializedName("pool")
        val pool: String? = null,

        @SerializedName("asset")
        val asset: CollectionItem? = null,

        @SerializedName("items")
        val items: List<CollectionItem>? = null,

        @SerializedName("cta")
        val cta: Cta? = null
    )

    data class Cta(
        @SerializedName("text")
        var text: String?
    )
}
