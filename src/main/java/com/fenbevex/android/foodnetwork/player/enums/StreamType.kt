/*
 * Maps live and on-demand streams to their lowercase text labels.
 */
package com.fenbevex.android.foodnetwork.player.enums

enum class StreamType(val text: String) {
    LIVE("live"),
    ON_DEMAND("on-demand")
}
