package com.fenbevex.android.foodnetwork.authorization

/**
 * Implemented by the primary navigation fragment that AuthActivity notifies on up or close.
 */
interface AuthScreen {

    /**
     * returns whether handles the back navigation
     */
    fun isHandlingBack() : Boolean

    /**
     * called when the authorization Activity is closed by close button
     */
    fun onClose()
}
