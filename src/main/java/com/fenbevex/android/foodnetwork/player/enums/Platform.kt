/*
 * Maps each device platform to the fixed label string held in text.
 */
package com.fenbevex.android.foodnetwork.player.enums

enum class Platform(val text: String) {
    FIRE_TV("FireTV"),
    FIRE_TABLET("FireTablet"),
    ANDROID("Android")
}
