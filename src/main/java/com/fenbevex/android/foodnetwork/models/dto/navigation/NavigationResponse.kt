/*
 * Describes the navigation payload as Gson-bound types: a top-level response holds a list of
 * navigation items, and each item carries collection entries plus optional promo, header and
 * utility-card data picked out by their JSON keys. Every field here is nullable except the
 * top-level item list.
 */
package com.fenbevex.android.foodnetwork.models.dto.navigation

import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.network.dto.Images
import com.veltavo.fnplus.shared.network.dto.Links
import com.veltavo.fnplus.shared.network.response.utility.UtilityCard
import com.google.gson.annotations.SerializedName

data class NavigationResponse(
    @SerializedName("id")
    val id: String?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("items")
    val navigationItems: List<NavigationItem>
) {
    /**
     * Only the Android-specific image keys are read; any other image variants in the JSON are
     * ignored by Gson.
     */
    data class FeaturePromoImages(
        @SerializedName("square-android")
        val square: Images.Image?,
        @SerializedName("vertical-android")
        val vertical: Images.Image?,
        @SerializedName("horizontal-android")
        val horizontal: Images.Image?
    )

    data class Destination(
        @SerializedName("type")
        val type: String?
    )

    /**
     * One flat shape serves every block, so fields a block lacks in the JSON stay null; the
     * live-class mapper accepts only blockKind "live-and-upcoming-classes". Items is mutable, so
     * it can be replaced after parsing.
     */
    data class NavigationItem(
        @SerializedName("type")
        val type: String?,
        @SerializedName("block_kind")
        val blockKind: String?,
        @SerializedName("block_size")
        val blockSize: String?,
        @SerializedName("block_id")
        val blockId: String?,
        @SerializedName("block_type")
        val blockType: String?,
        @SerializedName("recommendations_model_id")
        val recommendationsModelId: String?,
        @SerializedName("title")
        val title: String?,
        @SerializedName("links")
        val link: Links?,
        @SerializedName("items")
        var items: List<CollectionItem>?,

        /* FEATURE PROMO PROPERTIES */
        @SerializedName("info")
        val info: String?,
        @SerializedName("aired_at")
        val airedAt: String?,
        @SerializedName("show_name")
        val showName: String?,
        @SerializedName("episode_title")
        val episodeName: String?,
        @SerializedName("images")
        val images: FeaturePromoImages?,

        @SerializedName("action")
        val action: String?,
        @SerializedName("destination")
        val destination: Destination?,

        //HEADER PROPERTIES
        @SerializedName("header")
        val header: HeaderInfo?,

        @SerializedName("utility-card")
        val utilityCard: UtilityCard?
    )

    /**
     * The JSON key copy is exposed as greeting, and the background color stays an unparsed string.
     */
    data class HeaderDetails(
        @SerializedName("bg_color")
        val backgroundColor: String?,

        @SerializedName("copy")
        val greeting: String?
    )

    /**
     * Each time-of-day slot is separately nullable, so any of them may be absent.
     */
    data class HeaderInfo(
        @SerializedName("morning")
        val morningHeaderInfo: HeaderDetails?,
        @SerializedName("afternoon")
        val afternoonHeaderInfo: HeaderDetails?,
        @SerializedName("evening")
        val eveningHeaderInfo: HeaderDetails?
    )
}
