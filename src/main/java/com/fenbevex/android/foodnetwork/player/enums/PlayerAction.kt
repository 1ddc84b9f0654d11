/*
 * Actions reported through ActionListener; Stop has a null name and an optional reason signal.
 */
package com.fenbevex.android.foodnetwork.player.enums

sealed class PlayerAction(val name: String?) {
    object Destroy : PlayerAction("destroy")
    data class Stop(var stopReason: PlayerSignal? = null) : PlayerAction(null)
}
