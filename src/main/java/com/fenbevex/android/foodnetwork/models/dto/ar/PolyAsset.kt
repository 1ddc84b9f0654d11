/*
 * Jackson model of an asset JSON document: a name plus a list of formats, each with a format type,
 * one root file and a list of resource files. Every field is nullable, so a missing key gives
 * null, and unknown keys are ignored at every level.
 */
package com.fenbevex.android.foodnetwork.models.dto.ar

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fenbevex.android.foodnetwork.interfaces.ProvideEmptyConstructor

@ProvideEmptyConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
data class PolyAsset(

    @JsonProperty("name") val name: String?,
    @JsonProperty("formats") val formats: ArrayList<Format>?

) {

    @ProvideEmptyConstructor
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class Format(
        @JsonProperty("root") val root: Object?,
        @JsonProperty("resources") val resources: ArrayList<Object>?,
        @JsonProperty("formatType") val type: String?
    )

    {

        @ProvideEmptyConstructor
        @JsonIgnoreProperties(ignoreUnknown = true)
        data class Object(
            @JsonProperty("relativePath") val relativePath: String?,
            @JsonProperty("url") val url: String?,
            @JsonProperty("contentType") val contentType: String?
        )
    }
}
