/*
 * Pairs each of the two login states with a fixed readable label.
 */
package com.fenbevex.android.foodnetwork.player.enums

enum class LoginStatus(val text: String) {
    LOGGED_IN("Logged In"),
    LOGGED_OUT("Logged Out")
}
