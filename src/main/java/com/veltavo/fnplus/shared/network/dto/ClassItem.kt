/*
 * Represents one class entry parsed from JSON, carrying its title, description, images,
 * instructors, video, access flags, start time, difficulty, duration and state; Gson fills each
 * field from the named key.
 */
package com.veltavo.fnplus.shared.network.dto

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * All fields are nullable with null defaults, and startTime stays raw text; reference is read as a
 * Boolean here, whereas Block reads the same key as a String.
 */
data class ClassItem(
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("links")
    var links: Links? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("description")
    var description: String? = null,
    @SerializedName("images")
    var images: CollectionImages? = null,
    @SerializedName("instructors")
    var instructors: List<Instructor>? = null,
    @SerializedName("percent_likes")
    var percentLikes: Int? = null,
    @SerializedName("video")
    var video: Video? = null,
    @SerializedName("free")
    var free: Boolean? = null,
    @SerializedName("start_time")
    var startTime: String? = null,
    @SerializedName("requires_entitlement")
    var requiresEntitlement: Boolean? = null,
    @SerializedName("difficulty")
    var difficulty: String? = null,
    @SerializedName("duration")
    var duration: Int? = null,
    @SerializedName("reference")
    var reference: Boolean? = null,
    @SerializedName("state")
    var state: String? = null,
    @SerializedName("experience")
    var experience : String? = null
): Serializable
