package com.fenbevex.android.foodnetwork.player.listeners

import com.fenbevex.android.foodnetwork.player.enums.PlayerAction

/**
 * Stop arrives with a null name, so branch on type, not name.
 */
interface ActionListener {
    /**
     * Callback from the player that signals an action by the player.
     *
     * @param action The type of action that the player has committed.
     */
    fun onAction(action: PlayerAction)
}
