/*
 * Lists the four cast connection states, from not connected through playing.
 */
package com.fenbevex.android.foodnetwork.player.enums

enum class CastStatus {
    NOT_CONNECTED,
    CONNECTING,
    CONNECTED,
    PLAYING
}
