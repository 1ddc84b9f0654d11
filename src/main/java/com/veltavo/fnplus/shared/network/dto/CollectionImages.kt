/*
 * Holds a content item's image slots, each read by Gson from its own JSON key and null when
 * absent, and derives from them the images that screens ask for by use. Most derived getters fall
 * back in a fixed order that ends at primary. So an item with only a primary image still shows one
 * wherever a thumbnail, avatar, hero, preview or profile image is asked for.
 */
package com.veltavo.fnplus.shared.network.dto

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * primary has no default, so code that builds this directly must pass it; Gson sets every slot
 * from the JSON and leaves absent ones null.
 */
open class CollectionImages(
    @SerializedName("primary")
    val primary: Images.Image?,

    @SerializedName("poster")
    private val poster: Images.Image? = null,

    @SerializedName("banner")
    private val banner: Images.Image? = null,

    @SerializedName("promo_off_center")
    private val promoOffCenter: Images.Image? = null,

    @SerializedName("promo")
    val promo: Images.Image? = null,

    @SerializedName("secondary_1")
    val secondary1: Images.Image? = null,

    @SerializedName("secondary_2")
    val secondary2: Images.Image? = null,

    @SerializedName("secondary_3")
    private val secondary3: Images.Image? = null,

    @SerializedName("detail_primary")
    private val detailPrimary: Images.Image? = null,

    @SerializedName("detail_secondary")
    private val detailSecondary: Images.Image? = null,

    @SerializedName("avatar_thumb")
    val avatarThumb: Images.Image? = null,

    @SerializedName("thumb")
    val thumb: Images.Image? = null,

    @SerializedName("talent_thumb")
    val talentThumbnail: Images.Image? = null,

    @SerializedName("backdrop")
    private val backdrop: Images.Image? = null,

    @SerializedName("logo")
    val logo: Images.Image? = null,

    @SerializedName("label")
    private val label: Images.Image? = null,
    // The two side images of a course card
    @SerializedName("left")
    val left: Images.Image? = null,
    @SerializedName("right")
    val right: Images.Image? = null,
    // The image a card shows when it has no other (a shop card's talent avatar)
    @SerializedName("fallback")
    val fallback: Images.Image? = null,
    // An instructor's headshot
    @SerializedName("headshot")
    val headshot: Images.Image? = null
) : Serializable {
    /** The slots that the screens name by use, read from the image slots above. */
    val image: Images.Image?
        get() = primary

    // No fallback: null whenever logo is null.
    val logoImage: Images.Image?
        get() = logo

    val primaryImage: Images.Image?
        get() = primary

    val cardImage: Images.Image?
        get() = primary

    val thumbnail: Images.Image?
        get() = thumb ?: primary

    // Tries backdrop, then detail_primary, then primary: a response with only detail_primary and
    // primary gives detail_primary.
    val hero: Images.Image?
        get() = backdrop ?: detailPrimary ?: primary

    val avatar: Images.Image?
        get() = avatarThumb ?: primary

    val previewImage: Images.Image?
        get() = detailPrimary ?: primary

    // A person's (chef, instructor, brand) picture
    val profileImage: Images.Image?
        get() = avatarThumb ?: talentThumbnail ?: primary
}
