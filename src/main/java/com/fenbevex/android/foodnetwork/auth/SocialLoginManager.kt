package com.fenbevex.android.foodnetwork.auth

import android.app.Activity
import androidx.lifecycle.LiveData
import com.veltavo.fnplus.shared.network.model.dalton.GoogleProfile
import io.reactivex.Observable
import retrofit2.Response

/**
 * SocialAuthHandler.signIn only recognizes the lowercase provider names "facebook", "google" and
 * "apple"; any other value does nothing there.
 */
interface SocialLoginManager {
    fun setResultHandler(handler: ResultCodeHandler)

    /**
     * Sign user in with social provider
     * @param activity Activity context
     * @param provider Social Provider (Facebook, Google, Apple)
     * @param isSignUp True for signing up, false for logging in
     */
    fun signInWithProvider(activity: Activity, provider: String, isSignUp: Boolean)

    /**
     * Log in user with email and password
     * @param email User's email
     * @param password User's password
     */
    fun loginWithEmail(email: String, password: String)

    fun validateCredentials(email: String, password: String, loggedInCallback: () -> Unit)

    fun linkEmailAccount(email: String, password: String)

    fun registerWithEmail(email: String, password: String)

    fun setLoginCallback(loginCallback: LoginCallback)

    fun resetPassword(email: String)

    fun unlinkSocialProvider(loginProvider: String)

    fun reset()

    /**
     * Exposed as LiveData, so observers follow the logged-in state within their lifecycle;
     * observeNonNull skips null emissions.
     */
    val loggedInState: LiveData<Boolean>

    /**
     * Saves user's account information
     * @param userSocialInfo User's social account info
     * @param shouldRegisterAccount True for register new user, false for already existing user
     */
    fun saveAccount(userSocialInfo: UserSocialAccountInfo, shouldRegisterAccount: Boolean)

    /**
     * Fetches profile from Google using access token
     * @param accessToken Google access token
     */
    fun fetchGoogleProfile(accessToken: String): Observable<Response<GoogleProfile>>

    /**
     * Refresh the user's session
     */
    fun refreshSession()

    /**
     * Ends the session started by any of the sign-in or login methods above.
     */
    fun signOut()
}
