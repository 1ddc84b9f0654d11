/*
 * Holds one link's target, read from the JSON href field into self. Unknown JSON fields are
 * ignored, and self has a default when no value is given.
 */
package com.fenbevex.android.foodnetwork.models.dto

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fenbevex.android.foodnetwork.interfaces.ProvideEmptyConstructor
import java.io.Serializable

@JsonIgnoreProperties(ignoreUnknown = true)
@ProvideEmptyConstructor
open class Link @JvmOverloads constructor(@param:JsonProperty("href") var self: String = "") : Serializable
