/*
 * Holds four strings about a video watch, with data-class equality and copy.
 */
package com.fenbevex.android.foodnetwork.models.dto.requests

data class VideoWatchRequest(
        val id: String,
        val type: String,
        val brand: String,
        val source: String
)
