/*
 * Holds a step-by-step cooking response decoded by Gson and decides whether a begin page should
 * come before the steps.
 */
package com.fenbevex.android.foodnetwork.models.dto.sxs

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CookingStepsResponse(
    @SerializedName("id")
    val id: String,
    @SerializedName("tasks")
    val tasks: List<String>?,
    @SerializedName("tips")
    val tips: List<String>?,
    @SerializedName("steps")
    val steps: List<CookingStep>
) : Serializable {
    /**
     * A begin page is needed when either tasks or tips has at least one entry; both null, or both
     * empty, gives false.
     */
    fun containsBeginPage(): Boolean {
        return tasks.hasEntries() || tips.hasEntries()
    }
}

/**
 * Treats a null list and an empty list alike as having no entries, so callers need no separate
 * null check.
 */
fun List<String>?.hasEntries() = if (this == null) false else this.isNotEmpty()
