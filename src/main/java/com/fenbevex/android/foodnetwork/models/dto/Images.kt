package com.fenbevex.android.foodnetwork.models.dto

import com.google.gson.annotations.SerializedName
import java.io.Serializable

open class Images(
        @SerializedName("primary")
        val primary: Image?,
        @SerializedName("logo")
        val logo: Image?,
        @SerializedName("promo")
        val promo: Image?,
        @SerializedName("promo_off_center")
        val promo_off_center: Image?
) : Serializable {

    open class Image(
            @SerializedName("url")
            val url: String,
            @SerializedName("template")
            val template: String?
    ) : Serializable {
        // The copy takes the source image's template for both url and template.
        constructor(image: Image) : this(image.url, image.template)
    }
}
