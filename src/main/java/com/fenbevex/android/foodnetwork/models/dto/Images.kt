/*
 * Describes up to four nullable images read from JSON. Jackson binds them through the constructor
 * parameter annotations and Gson through the serialized names, and Jackson skips unknown keys.
 * Both classes implement Serializable, which each nested Image needs for an Images to serialize.
 */
package com.fenbevex.android.foodnetwork.models.dto

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@JsonIgnoreProperties(ignoreUnknown = true)
open class Images(
        @param:JsonProperty("primary")
        @SerializedName("primary")
        val primary: Image?,
        @param:JsonProperty("logo")
        @SerializedName("logo")
        val logo: Image?,
        @param:JsonProperty("promo")
        @SerializedName("promo")
        val promo: Image?,
        @param:JsonProperty("promo_off_center")
        @SerializedName("promo_off_center")
        val promo_off_center: Image?
) : Serializable {

    /**
     * Holds a url that Kotlin declares non-null plus an optional template; the secondary
     * constructor copies url and template from the given image.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    open class Image(
            @param:JsonProperty("url")
            @SerializedName("url")
            val url: String,
            @param:JsonProperty("template")
            @SerializedName("template")
            val template: String?
    ) : Serializable {
        // The copy takes the source image's template for both url and template.
        constructor(image: Image) : this(image.url, image.template)
    }
}
