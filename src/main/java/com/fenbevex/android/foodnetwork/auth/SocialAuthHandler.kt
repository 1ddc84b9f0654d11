/*
 * Starts Facebook, Google or Apple sign-in from an activity and reports the outcome to an
 * AuthListener. signIn picks the flow from a provider string. The Facebook and Apple flows fill a
 * UserSocialAccountInfo with profile data and a provider-specific token, then call onAuthSuccess.
 * On failure they call onAuthError with a generic localized message. The Google flow only launches
 * a browser authorization request tagged with a sign-up or login request code, so its success
 * comes back through the activity result, not the listener. Facebook results reach the callback
 * only through the CallbackManager passed in.
 */
package com.fenbevex.android.foodnetwork.auth

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.OAuthCredential
import com.google.firebase.auth.OAuthProvider
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.util.SystemUtils
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.ResponseTypeValues

class SocialAuthHandler(
    private val callbackManager: CallbackManager,
    systemUtils: SystemUtils
) {

    /**
     * Sign in with Facebook
     * @param activity Activity context needed to start Facebook Login
     * @param authListeners Auth listener
     * @param isSignUp True for signing up, false for logging in
     */
    fun signInWithFacebook(activity: Activity, authListeners: AuthListener, isSignUp: Boolean) {

        val loginManager = LoginManager.getInstance()
        // The callback has to be registered before logIn, because the login result is delivered
        // through callbackManager to whichever callback is registered; only the email permission
        // is requested.
        loginManager.registerCallback(callbackManager, FacebookLoginCallback(authListeners, isSignUp, activity))
        loginManager.logIn(activity, listOf("email"))
    }

    class FacebookLoginCallback(private val authListeners: AuthListener,
                          private val isSignUp: Boolean,
                          private val activity: Activity): FacebookCallback<LoginResult> {
        /**
         * Runs a second, asynchronous Graph request for profile fields. The listener is notified
         * from that request's callback, not from here.
         */
        override fun onSuccess(result: LoginResult) {
            // graph request to get user's profile info
            val request =
                GraphRequest.newMeRequest(result.accessToken) { `object`, _ ->
                    if (`object` != null) {
                        // getJSONObject throws if "picture" or "data" is present but is not an
                        // object. That exception lands in the catch and becomes onAuthError.
                        try {
                            // get profile info
                            val firstName =
                                if (`object`.has("name")) `object`.getString("name") ?: "" else ""
                            val email =
                                if (`object`.has("email")) `object`.getString("email")
                                    ?: "" else ""

                            // Stays empty unless the nested picture.data.url path exists at every
                            // level.
                            var photoUrl = ""
                            if (`object`.has("picture")) {
                                val profilePicture = `object`.getJSONObject("picture")
                                if (profilePicture.has("data")) {
                                    val data = profilePicture.getJSONObject("data")
                                    if (data.has("url")) {
                                        photoUrl = data.getString("url") ?: ""
                                    }
                                }
                            }

                            // update platform user
                            val platformUser =
                                UserSocialAccountInfo()
                            platformUser.firstName = firstName
                            platformUser.email = email
                            // The token is the app id, a pipe, then the user access token; for app
                            // id "X" and token "T" it becomes "X|T".
                            platformUser.authToken =
                                activity.getString(R.string.facebook_app_id) + "|" + result.accessToken.token
                            platformUser.socialProvider = "FACEBOOK_MOBILE"
                            platformUser.photoURL = photoUrl

                            authListeners.onAuthSuccess(platformUser, isSignUp)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            authListeners.onAuthError(activity.getString(R.string.something_went_wrong))
                        }
                    } else {
                        authListeners.onAuthError(activity.getString(R.string.something_went_wrong))
                    }
                }

            val parameters = Bundle()
            // The Graph API returns only the fields named here, so name, email and picture must
            // appear in this list for the parsing above to find them.
            parameters.putString("fields", "id, name, email, gender, birthday, picture")
            request.parameters = parameters
            // Returns at once; onAuthSuccess or onAuthError fires later from the request callback.
            request.executeAsync()
        }

        /**
         * A user cancel is reported with the same generic error as real failures, so listeners
         * cannot tell the two apart.
         */
        override fun onCancel() {
            authListeners.onAuthError(activity.getString(R.string.something_went_wrong))
        }

        override fun onError(error: FacebookException) {
            error.printStackTrace()
            authListeners.onAuthError(activity.getString(R.string.something_went_wrong))
        }

    }

    /**
     * Sign in with Google
     * @param activity Activity needed to start Google Sign-In activity
     * @param authListeners Auth listener
     * @param isSignUp True if signing up, false if logging in
     */
    fun signInWithGoogle(activity: Activity, authListeners: AuthListener, isSignUp: Boolean) {
        // The endpoints are given directly instead of being fetched through discovery, so no
        // network call happens before the request is built.
        val googleAuthServiceConfiguration = AuthorizationServiceConfiguration(
            Uri.parse("https://accounts.google.com/o/oauth2/auth"),  // authorization endpoint
            Uri.parse("https://oauth2.googleapis.com/token") // token endpoint
        )
        // Uses the authorization-code response type with the web client id from resources and
        // openid, email and profile scopes; the redirect URI must match what the activity result
        // handling expects.
        val request: AuthorizationRequest =
            AuthorizationRequest.Builder(
                googleAuthServiceConfiguration,
                activity.getString(R.string.default_web_client_id),
                ResponseTypeValues.CODE,
                Uri.parse("https://www.app.example/mobile-app/redirect")
            )
                .setScope("openid email profile")
                .setLoginHint("login")
                .build()
        val authService = AuthorizationService(activity)

        try {
            // Building the intent can throw, and the catch below turns that into the same "not
            // supported" error as a missing browser.
            val authIntent: Intent = authService.getAuthorizationRequestIntent(request)
            // Handle if there IS a browser launcher on the device
            if (authIntent.resolveActivity(activity.packageManager) != null) {
                // Request code 1201 marks sign-up and 1202 marks login, so the activity's result
                // handling can tell which flow returned. No listener is called here on this path.
                if (isSignUp) {
                    activity.startActivityForResult(authIntent, 1201)
                } else {
                    activity.startActivityForResult(authIntent, 1202)
                }
            } else { // Handle if there is NOT a browser launcher on the device
                authListeners.onAuthError("Google Sign-In not supported")
            }
        } catch (e: Exception) {
            // Handle if there is an exception being thrown
            authListeners.onAuthError("Google Sign-In not supported")
        } finally {
            // Runs on every path, including after the intent has been started; the result is read
            // from the activity result, not through this service.
            authService.dispose()
        }
    }

    /**
     * Sign in with Apple
     * @param activity Activity context needed to present auth intent
     * @param authListeners Auth listener
     * @param isSignUp True for signing up, false for logging in
     */
    fun signInWithApple(activity: Activity, authListeners: AuthListener, isSignUp: Boolean) {
        // Builds a Firebase OAuth provider for Apple, asking for email and name and forcing the
        // "en" locale on the sign-in page.
        val provider = OAuthProvider.newBuilder("apple.com")
        provider.scopes = listOf("email", "name")
        provider.addCustomParameter("locale", "en")
        // Firebase launches its own sign-in activity and completes the Task; the success and
        // failure listeners below are the only places the listener is notified.
        FirebaseAuth.getInstance()
            .startActivityForSignInWithProvider(activity, provider.build())
            .addOnSuccessListener { authResult -> // Sign-in successful!
                val user = authResult.user
                if (user != null) {
                    val platformUser =
                        UserSocialAccountInfo()
                    platformUser.socialProvider = "APPLE_MOBILE"
                    platformUser.firstName = user.displayName
                    platformUser.email = user.email
                    platformUser.photoURL =
                        user.photoUrl?.toString() ?: ""

                    // The auth token sent on is the Apple ID token taken from the OAuth
                    // credential, not a Firebase token.
                    val credential: OAuthCredential =
                        authResult.credential as OAuthCredential
                    val idToken: String? = credential.getIdToken()
                    // A null or empty ID token counts as failure even though Firebase reported
                    // success.
                    if (idToken.isNullOrEmpty()) {
                        authListeners.onAuthError(activity.getString(R.string.something_went_wrong))

                    } else {
                        platformUser.authToken = idToken
                        authListeners.onAuthSuccess(platformUser, isSignUp)
                    }
                }
            }
            .addOnFailureListener { exc -> // Sign-in failed
                exc.printStackTrace()
                authListeners.onAuthError(activity.getString(R.string.something_went_wrong))
            }
    }

    /**
     * Sign in with specified social provider
     * @param activity Activity context
     * @param socialProvider Social provider (facebook, google, apple)
     * @param authListeners Authorization listener
     * @param isSignUp True for signing up, false for logging in
     */
    fun signIn(
        activity: Activity,
        socialProvider: String,
        authListeners: AuthListener,
        isSignUp: Boolean
    ) {
        // Matching is exact and lowercase; any other string, such as "Facebook", starts no flow
        // and notifies no listener.
        when (socialProvider) {
            "facebook" -> signInWithFacebook(
                activity,
                authListeners,
                isSignUp
            )
            "google" -> signInWithGoogle(activity, authListeners, isSignUp)
            "apple" -> signInWithApple(activity, authListeners, isSignUp)
        }
    }
}
