/*
 * Gives each reaction the key used to look it up in breakdown maps.
 */
package com.fenbevex.android.foodnetwork.player.reactions

enum class LiveClassReaction(val key: String) {
    FIRE("fire"),
    HEART("heart"),
    SMILEY("yum")
}
