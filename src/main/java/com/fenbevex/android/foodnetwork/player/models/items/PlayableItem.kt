/*
 * Describes a stream by its Uri; every other field defaults to zero, empty text or false.
 */
package com.fenbevex.android.foodnetwork.player.models.items

import android.net.Uri

data class PlayableItem(
    val uri: Uri,
    val streamStartPosition: Long = 0L,
    val imageUrl: String = "",
    val streamTitle: String = "",
    val streamSubtitle: String = "",
    val isRecipeAvailable: Boolean = false
)
