package com.fenbevex.android.foodnetwork.auth

/**
 * Listener to handle successful and error results on authorization attempt
 */
interface AuthListener {
    /**
     * Called when user successfully authorizes
     * @param userSocialInfo User's social account information
     * @param isSignUp True if signing up
     */
    fun onAuthSuccess(userSocialInfo: UserSocialAccountInfo, isSignUp: Boolean)

    /**
     * Called when user encounters error
     */
    fun onAuthError(error: String)

}
