/*
 * Callbacks an auth host gets from its screens: chosen type, messages.
 */
package com.fenbevex.android.foodnetwork.authorization

interface AuthNavigator {

    fun onAuthTypeSelected(type: AuthType)

    fun showMessage(message: String)

    enum class AuthType {
        LOGIN, SIGN_UP, PASSWORD_RESET
    }
}
