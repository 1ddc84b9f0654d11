/*
 * Holds up to eight optional images for a content item, each with a url and an optional template.
 * It also provides a Gson deserializer that accepts url either as plain text or nested under
 * path_to_url.
 */
package com.veltavo.fnplus.shared.network.dto

import com.veltavo.fnplus.shared.utils.extensions.orFalse
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.lang.reflect.Type

open class Images : Serializable {
    @SerializedName("primary")
    private var primary: Image? = null
    @SerializedName("logo")
    private var logo: Image? = null
    @SerializedName("background")
    private var background: Image? = null
    @SerializedName("banner")
    private var banner: Image? = null
    @SerializedName("promo")
    private var promo: Image? = null
    @SerializedName("promo_off_center")
    private var promo_off_center: Image? = null
    @SerializedName("poster")
    private var poster: Image? = null
    @SerializedName("label")
    private var label: Image? = null


    fun getPrimary() = primary

    open class Image(@SerializedName("url") val url: String, @SerializedName("template") val template: String? ) :
        Serializable

    /**
     * The url value may be either a string or an object holding it under path_to_url.
     * */
    class ImageUrlDeserializer : JsonDeserializer<Image> {

        /**
         * A json value that is not an object throws from asJsonObject; a null json yields an Image
         * with an empty url and a null template.
         */
        override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): Image {
            val imageJsonObject = json?.asJsonObject
            // e.g. {"url":{"path_to_url":"p"}} gives url "p", {"url":"u"} gives "u", and a missing
            // or JSON-null url ends up as an empty string.
            val urlValue = if (imageJsonObject?.get("url")?.isJsonObject.orFalse()) {
                imageJsonObject?.get("url")?.asJsonObject?.get("path_to_url")?.takeUnless { it.isJsonNull }?.asString
            } else {
                imageJsonObject?.get("url")?.takeUnless { it.isJsonNull }?.asString
            }
            // template becomes null when it is absent or JSON null.
            return Image(urlValue.orEmpty(), imageJsonObject?.get("template")?.takeUnless { it.isJsonNull }?.asString)
        }
    }
}
