/*
 * Holds the named hypermedia links a server response carries, each one an optional Link filled by
 * Gson from the matching JSON key. Only "self" also has a Jackson name, so either library maps
 * that key.
 */
package com.veltavo.fnplus.shared.network.dto

import com.fasterxml.jackson.annotation.JsonProperty
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Data class equality and hashing cover all 27 properties, private ones included; unsave and
 * canonical default to null, so the secondary constructors pass only the first 25.
 */
data class Links(
    @field:JsonProperty("self") @SerializedName("self") private val _self: Link?,
    @SerializedName("recipe-box") private val recipeBox: Link?,
    @SerializedName("web") val web: Link?,
    @SerializedName("recipe") val recipe: Link?,
    @SerializedName("step-by-step") val stepByStepUrl: Link?,
    @SerializedName("show") private val show: Link?,
    @SerializedName("next-up") val nextUp: Link?,
    @SerializedName("feedback") val feedback: Link?,
    @SerializedName("stream") val stream: Link?,
    @SerializedName("episodes") val episodes: Link?,
    @SerializedName("questions") val questions: Link?,
    @SerializedName("answers") val answers: Link?,
    @SerializedName("progress") val progress: Link?,
    @SerializedName("save") val save: Link?,
    @SerializedName("next") val next: Link?,
    @SerializedName("nav") val nav: Link?,
    @SerializedName("user_review") val userReview: Link?,
    @SerializedName("landing-page") val landingPage: Link?,
    @SerializedName("saved") val saved: Link?,
    @SerializedName("firetv") private var fireTV: Link?,
    @SerializedName("user-state") val userState: Link?,
    @SerializedName("signature") val signature: Link?,
    @SerializedName("reactions") val reactions: Link?,
    @SerializedName("full_schedule") val fullSchedule: Link?,
    @SerializedName("bio") val bio: Link?,
    @SerializedName("unsave") val unsave: Link? = null,
    @SerializedName("canonical") val canonical: Link? = null
) : Serializable {

    /**
     * Sets only self; every other link is null.
     */
    constructor(link: Link) : this(
        link, null, null, null,
        null, null, null, null, null, null,
        null, null, null, null, null, null,
        null, null, null, null, null, null,
        null, null, null
    )

    /**
     * Gives self a Link from its no-argument constructor rather than null.
     */
    constructor() : this(
        Link(), null, null, null,
        null, null, null, null, null, null,
        null, null, null, null, null, null,
        null, null, null, null, null, null,
        null, null, null
    )

    /**
     * Puts save in the 14th slot and saved in the 19th, matching their order in the primary
     * constructor.
     */
    constructor(
        link: Link,
        save: Link,
        saved: Link
    ) : this(
        link, null, null, null,
        null, null, null, null, null, null,
        null, null, null, save, null, null,
        null, null, saved, null, null, null,
        null, null, null
    )

    /**
     * Never null: when there is no self link, each read returns a new Link from its no-argument
     * constructor.
     */
    val self: Link
        get() = _self ?: Link()
}
