/*
 * Runs the app's account flows against the Dalton service: email and social login, registration,
 * password reset, logout, and silent session restore at startup. Each public entry point builds a
 * request from the config base URL, runs it on the IO scheduler, observes on main, and sends the
 * result to a private handler. Handlers report to the registered LoginCallback. On success they go
 * through handleLoggedInProfile or handleSignUp, and both of those call saveProfile to store the
 * user in SessionUtils and the analytics and crash stores. setLoginCallback must come before any
 * request, because handlers drop outcomes while listener is null.
 */
package com.fenbevex.android.foodnetwork.dalton

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.apollographql.apollo.api.Response as ApolloResponse
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants
import com.veltavo.fnplus.shared.analytics.AnalyticsPersistentDataManager
import com.veltavo.fnplus.shared.analytics.AnalyticsService
import com.veltavo.fnplus.shared.analytics.reporters.AnalyticsPlatforms
import com.veltavo.fnplus.shared.analytics.reporters.newrelic.NewRelicReporter
import com.veltavo.fnplus.shared.network.getErrorMessage
import com.veltavo.fnplus.shared.network.parseFirstApiError
import com.veltavo.fnplus.shared.network.DaltonApi
import com.veltavo.fnplus.shared.network.model.config.ConfigPresentation
import com.veltavo.fnplus.shared.network.model.dalton.DaltonIdentityRequest
import com.veltavo.fnplus.shared.network.model.dalton.DaltonProfileAttributes
import com.veltavo.fnplus.shared.network.model.dalton.DaltonProfileResponse
import com.veltavo.fnplus.shared.network.model.dalton.DaltonRegisterAccountWithEmailRequest
import com.veltavo.fnplus.shared.network.model.dalton.DaltonRegisterWithSocialAccountRequest
import com.veltavo.fnplus.shared.network.model.dalton.DaltonResetPasswordRequest
import com.veltavo.fnplus.shared.network.model.dalton.DaltonSocialIdentityRequest
import com.veltavo.fnplus.shared.network.model.dalton.DaltonUser
import com.veltavo.fnplus.shared.network.model.dalton.GoogleProfile
import com.veltavo.fnplus.shared.network.model.dalton.ProfileAttributeValues
import com.veltavo.fnplus.shared.network.repositories.config.ConfigRepository
import com.veltavo.fnplus.shared.network.services.GraphQLApiService
import com.veltavo.fnplus.shared.network.v1.GigyaToDaltonMigrationQuery
import com.veltavo.fnplus.shared.utils.extensions.firstNonNull
import com.veltavo.fnplus.shared.utils.extensions.observeOnMainObservable
import com.veltavo.fnplus.shared.utils.extensions.subscribeOnIoObservable
import com.veltavo.fnplus.shared.utils.logging.CrashReportingManager
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.auth.AuthListener
import com.fenbevex.android.foodnetwork.auth.LoginCallback
import com.fenbevex.android.foodnetwork.auth.ResultCodeHandler
import com.fenbevex.android.foodnetwork.auth.SocialAuthHandler
import com.fenbevex.android.foodnetwork.auth.SocialLoginManager
import com.fenbevex.android.foodnetwork.auth.UserSocialAccountInfo
import com.fenbevex.android.foodnetwork.util.SessionUtils
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.Observable
import retrofit2.HttpException
import retrofit2.Response
import timber.log.Timber

/**
 * Acts both as the UI-facing SocialLoginManager and as the AuthListener that socialAuthManager
 * reports back to, because signInWithProvider passes this instance into the provider sign-in.
 */
class DaltonAuthRepository(private val context: Context,
                           private val analyticsService: AnalyticsService,
                           private val sessionUtils: SessionUtils,
                           private val analyticsPersistentDataManager: AnalyticsPersistentDataManager,
                           private val crashReportingManager: CrashReportingManager,
                           configPresentationProvider: ConfigRepository,
                           private val newRelicReporter: NewRelicReporter,
                           private val daltonAuthApiService: DaltonApi,
                           private val socialAuthManager: SocialAuthHandler,
                           private val graphQLApiService: GraphQLApiService) :
    SocialLoginManager, AuthListener {
    /**
     * Holds a single callback; each setLoginCallback replaces it, and while it is null every
     * success or failure goes unreported.
     */
    private var listener: LoginCallback? = null
    /**
     * Every request subscription in the class is added to this one container, and
     * compositeDisposable() hands out the same instance.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * blockingFirst blocks the constructing thread until the config observable emits. The cast
     * throws if the first item is not a ConfigPresentation. The URL is read once, so later config
     * changes do not reach buildUrl.
     */
    private val baseUrl =
        (configPresentationProvider.presentationObservable().blockingFirst() as ConfigPresentation).daltonCoreUrl

    /**
     * Set true before a login or register request and false when its response or error handler
     * runs; signOut and resetPassword do not touch it.
     */
    private val loginStatus = MutableLiveData<Boolean>()


    override fun signOut() {
        // The token is read before clearSession below, so the logout request can still carry it
        // after local state is gone.
        var daltonAuthToken: String? = sessionUtils.daltonAuthToken
        analyticsPersistentDataManager.setLoginStatus("logged out")
        // Blanks the crash-reporting and New Relic user ids so reports after logout are not tied
        // to this user.
        crashReportingManager.setUserId("")
        newRelicReporter.setUsedId(null)
        // With no stored token no server call is made and only the local cleanup below runs.
        if (daltonAuthToken != null) {
            compositeDisposable().add(
                daltonAuthApiService.logout(
                    buildUrl("/1/user/logout"),
                    createHeaders(daltonAuthToken)
                )
                    .subscribeOnIoObservable()
                    .observeOnMainObservable()
                    .subscribe({ onLogoutResponse(it) }, { onLogoutError(it) })
            )
        }
        // Runs at once rather than waiting for the logout response, so the local session is
        // cleared whether or not the server call succeeds.
        sessionUtils.clearSession()
        val platforms: MutableList<AnalyticsPlatforms> = mutableListOf()
        platforms.add(AnalyticsPlatforms.Qualtrics)
        analyticsService.trackEvent(
            AnalyticsConstants.Events.Name.LOGGED_OUT,
            hashMapOf(),
            platforms
        )
    }

    /**
     * Uses the same register endpoint as social registration. The email is trimmed both in the
     * identity and in the last argument, while the password is sent untouched. The two empty
     * strings fill the request's middle positional fields.
     */
    override fun registerWithEmail(email: String, password: String) {
        handleLoggedInOut(true)
        disposables.add(
            daltonAuthApiService.registerWithEmail(
                buildUrl("/2/user/register"),
                DaltonRegisterAccountWithEmailRequest(
                    DaltonIdentityRequest(
                        email.trim(),
                        password,
                        "EMAIL"
                    ),
                    "",
                    "",
                    email.trim()
                )
            )
                .subscribeOnIoObservable()
                .observeOnMainObservable()
                .subscribe({ onRegisterResponse(it) }, { onRegisterError(it) })
        )
    }

    /**
     * Restores a session at startup. With a null or empty stored token it asks the GraphQL
     * migration query for a token. Otherwise it validates the stored token directly. The callback
     * only receives result codes; a valid session is stored without notifying the listener.
     */
    override fun setResultHandler(callback: ResultCodeHandler) {
        val daltonAuthToken: String? = sessionUtils.daltonAuthToken
        when {
            (daltonAuthToken.isNullOrEmpty()) -> {
                disposables.add(
                graphQLApiService.gigyaMigrationService.queryMigration()
                    .subscribeOnIoObservable()
                    .observeOnMainObservable()
                    .subscribe({ response ->
                        onDaltonTokenResponse(
                            callback,
                            response
                        )
                    },
                        { onDaltonTokenError(it) })
                )
            }
            else -> {
                validateDaltonSession(daltonAuthToken, callback)
            }
        }
    }

    /**
     * The provider result comes back through onAuthSuccess or onAuthError, and the registration
     * flag is carried through to saveAccount.
     */
    override fun signInWithProvider(activity: Activity, socialProvider: String, registration: Boolean) {
        socialAuthManager.signIn(activity, socialProvider, this, registration)
    }

    override fun onAuthSuccess(userSocialAccountInfo: UserSocialAccountInfo, registration: Boolean) {
        saveAccount(userSocialAccountInfo, registration)
    }

    /**
     * The provider's message is passed to the listener as is, without mapping through
     * getErrorMessage.
     */
    override fun onAuthError(errorMsg: String) {
        listener?.onFailure(errorMsg)
    }

    override fun validateCredentials(
        oldPassword: String,
        newPassword: String,
        responseHandler: () -> Unit
    ) {
    }

    override fun unlinkSocialProvider(loginProvider: String) {
    }

    override fun linkEmailAccount(email: String, password: String) {
    }

    /**
     * Leaves loginStatus untouched. onPasswordResetResponse counts only a 222 status as success.
     */
    override fun resetPassword(email: String) {
        disposables.add(
            daltonAuthApiService.resetPassword(
                buildUrl("/1/identity/password_reset_token"), DaltonResetPasswordRequest(
                    email.trim(),
                    "EMAIL"
                )
            )
                .subscribeOnIoObservable()
                .observeOnMainObservable()
                .subscribe({ onPasswordResetResponse(it) }, { onPasswordResetError(it) })
        )
    }

    /**
     * Shares the /2/user/login endpoint with loginWithSocialAccount, but sends an email/password
     * identity and uses its own response handlers.
     */
    override fun loginWithEmail(email: String, password: String) {
        handleLoggedInOut(true)
        disposables.add(
            daltonAuthApiService.identify(
                buildUrl("/2/user/login"),
                DaltonIdentityRequest(
                    email.trim(),
                    password,
                    "EMAIL"
                )
            )
                .subscribeOnIoObservable()
                .observeOnMainObservable()
                .subscribe({ onLoginResponse(it) }, { onLoginError(it) })
        )
    }

    override fun setLoginCallback(listener: LoginCallback) {
        this.listener = listener
    }

    override fun refreshSession() {
    }

    override fun reset() {

    }

    /**
     * Exposes loginStatus read-only. Its true value means a login or register request is pending,
     * not that a user is signed in.
     */
    override val loggedInState: LiveData<Boolean>
        get() = loginStatus

    /**
     * Calls the Google OAuth2 userinfo endpoint directly, not the Dalton base URL, with a "Bearer"
     * prefixed token and none of the createHeaders headers. No schedulers are applied here; the
     * caller subscribes.
     */
    override fun fetchGoogleProfile(accessToken: String): Observable<Response<GoogleProfile>> {
        val headerParam = mutableMapOf<String, String>()
        headerParam.put("Authorization", ("Bearer $accessToken"))
        return daltonAuthApiService.getGoogleProfile(
            "https://www.googleapis.com/oauth2/v3/userinfo",
            headerParam
        )
    }

    override fun saveAccount(socialAccountInfo: UserSocialAccountInfo, registration: Boolean) {
        // For registration, a null authToken or socialProvider makes this return silently: no
        // request, no busy flag, no listener callback. loginWithSocialAccount applies the same
        // check on the login path.
        if (registration) {
            if (socialAccountInfo.authToken != null && socialAccountInfo.socialProvider != null) {
                handleLoggedInOut(true)
                // Copies the provider's profile fields into the attribute object sent with
                // registration.
                val attribute = ProfileAttributeValues()
                attribute.age = socialAccountInfo.age
                attribute.photoURL = socialAccountInfo.photoURL
                attribute.gender = socialAccountInfo.gender
                attribute.providers = socialAccountInfo.providers
                attribute.loginProvider = socialAccountInfo.socialProvider
                attribute.nickname = socialAccountInfo.nickname
                // The provider name is uppercased, for example "google" becomes "GOOGLE", and a
                // null email is sent as an empty string.
                compositeDisposable().add(
                    daltonAuthApiService.registerWithSocialAccount(
                        buildUrl("/2/user/register"),
                        DaltonRegisterWithSocialAccountRequest(
                            DaltonSocialIdentityRequest(
                                socialAccountInfo.authToken!!,
                                socialAccountInfo.socialProvider!!.uppercase()
                            ),
                            socialAccountInfo.firstName,
                            socialAccountInfo.lastName,
                            socialAccountInfo.email.orEmpty(),
                            DaltonProfileAttributes(attribute)
                        )
                    )
                        .subscribeOnIoObservable()
                        .observeOnMainObservable()
                        .subscribe(
                            {
                                // The original account info is kept so that a 429 "already in use"
                                // reply can fall back to logging in with the same identity.
                                onSocialRegisterResponse(
                                    socialAccountInfo,
                                    it
                                )
                            },
                            { onSocialRegisterError(it) })
                )
            }
        } else {
            loginWithSocialAccount(socialAccountInfo)
        }
    }

    private fun onLoginResponse(response: Response<DaltonProfileResponse>) {
        // Clears the busy flag before branching, so it is reset on success and failure alike.
        handleLoggedInOut(false)
        if (response.isSuccessful) {
            // A successful response with a null body produces no listener call at all.
            response.body()?.let {
                handleLoggedInProfile(it)
            }
        } else {
            // Only the first API error in the error body is turned into the shown message.
            val errorMessage: String =
                getErrorMessage(parseFirstApiError(response.errorBody()), context)
            listener?.onFailure(errorMessage)
        }
    }

    private fun onLoginError(error: Throwable) {
        handleLoggedInOut(false)
        handleError(error)
    }

    /**
     * Public because the social registration fallback calls it too. The `!!` below cannot throw,
     * since both fields were checked just above.
     */
    fun loginWithSocialAccount(userSocialAccountInfo: UserSocialAccountInfo) {
        if (userSocialAccountInfo.authToken != null && userSocialAccountInfo.socialProvider != null) {
            handleLoggedInOut(true)
            compositeDisposable().add(
                daltonAuthApiService.identifySocial(
                    buildUrl("/2/user/login"),
                    DaltonSocialIdentityRequest(
                        userSocialAccountInfo.authToken!!,
                        userSocialAccountInfo.socialProvider!!.uppercase()
                    )
                )
                    .subscribeOnIoObservable()
                    .observeOnMainObservable()
                    .subscribe({ onSocialLoginResponse(it) }, { onSocialLoginError(it) })
            )
        }
    }

    private fun onSocialLoginResponse(response: Response<DaltonProfileResponse>) {
        handleLoggedInOut(false)
        if (response.isSuccessful) {
            response.body()?.let {
                handleLoggedInProfile(it)
            }
        } else {
            val errorMessage: String =
                getErrorMessage(parseFirstApiError(response.errorBody()), context)
            listener?.onFailure(errorMessage)
        }
    }

    private fun onSocialLoginError(error: Throwable) {
        handleLoggedInOut(false)
        handleError(error)
    }

    /**
     * Only a 222 status is logged; other statuses are ignored, since the local session was already
     * cleared in signOut.
     */
    private fun onLogoutResponse(response: Response<*>) {
        if (response.isSuccessful()) {
            if (response.code() == 222) {
                Timber.d("Logout Success")
            }
        }
    }

    private fun onLogoutError(error: Throwable) {
        Timber.d("Logout Failed")
    }

    /**
     * On success the listener is notified before handleSignUp saves the profile and activates the
     * session.
     */
    private fun onRegisterResponse(response: Response<DaltonProfileResponse>) {
        if (response.isSuccessful) {
            response.body()?.let {
                handleLoggedInOut(false)
                listener?.onSuccess()
                handleSignUp(it)
            }
        } else {
            handleLoggedInOut(false)
            // A 429 is shown as the email-already-exists string rather than the parsed error body.
            val errorMessage: String = when (response.code()) {
                429 -> {
                    context.getString(R.string.email_already_exists)
                }
                else -> {
                    getErrorMessage(parseFirstApiError(response.errorBody()), context)
                }
            }

            listener?.onFailure(errorMessage)
        }
    }

    private fun onRegisterError(error: Throwable) {
        handleLoggedInOut(false)
        handleError(error)
    }

    private fun onSocialRegisterResponse(
        userSocialAccountInfo: UserSocialAccountInfo,
        response: Response<DaltonProfileResponse>
    ) {
        handleLoggedInOut(false)
        if (response.isSuccessful) {
            response.body()?.let {
                listener?.onSuccess()
                handleSignUp(it)
            }
        } else {
            // A 429 whose parsed message contains "is already in use" is treated as an existing
            // account for this social identity. Any other 429 text, and every other status, goes
            // to onFailure.
            when (response.code()) {
                429 -> {
                    val errorMessage =
                        getErrorMessage(parseFirstApiError(response.errorBody()), context)
                    // An account already linked to this social identity: sign in instead
                    if (errorMessage.contains("is already in use")) {
                        // Starts a new login request, which sets loginStatus back to true until
                        // that login completes.
                        loginWithSocialAccount(userSocialAccountInfo)
                    } else {
                        listener?.onFailure(errorMessage)
                    }
                }
                else -> {
                    val errorMessage =
                        getErrorMessage(parseFirstApiError(response.errorBody()), context)
                listener?.onFailure(errorMessage)
                }
            }
        }
    }

    private fun onSocialRegisterError(error: Throwable) {
        handleLoggedInOut(false)
        handleError(error)
    }

    private fun onPasswordResetError(error: Throwable) {
        handleError(error)
    }

    private fun onPasswordResetResponse(response: Response<*>) {
        // Success needs both a 2xx and exactly 222. Any other 2xx falls into the else branch,
        // where Retrofit's errorBody() is null for successful responses.
        if (response.isSuccessful && response.code() == 222) {
            listener?.onSuccess()
        } else {
            val errorMessage =
                getErrorMessage(parseFirstApiError(response.errorBody()), context)
            listener?.onFailure(errorMessage)
        }
    }


    /**
     * Only 401 and 424 are passed to the callback. Every other status is logged as a valid
     * session. A body, if present, is stored with notifyListener false, so a silent restore does
     * not fire the UI callback. For example, a 500 has no body in Retrofit, so nothing further
     * happens.
     */
    private fun onSessionValidated(
        callback: ResultCodeHandler,
        daltonAuthToken: String,
        response: Response<DaltonUser>
    ) {
        if (response.code() == 401 || (response.code() == 424)) {
            callback.handleResultCode(response.code())
        } else {
            Timber.d("Dalton user has valid session")
            response.body()?.let {
                handleLoggedInProfile(
                    DaltonProfileResponse(daltonAuthToken, it),
                    false
                )
            }
        }
    }

    /**
     * Errors are only logged; the callback is not invoked, so the caller gets no result code on
     * network failure.
     */
    private fun onSessionValidationError(error: Throwable) {
        Timber.d("validateUserSession Failed")
    }

    private fun onDaltonTokenResponse(
        callback: ResultCodeHandler,
        userDaltonInfo: ApolloResponse<GigyaToDaltonMigrationQuery.Data>
    ) {
        // Missing data, a missing migration node, or a null token all produce null here.
        val daltonToken =
            userDaltonInfo.data?.gigyaToDalton?.daltonToken

        if (daltonToken.isNullOrEmpty()) {
            Timber.d("User is not present in Dalton. Logout the user")
            // A missing or empty token is reported with the same 401 code as an expired session.
            callback.handleResultCode(401)
        } else {
            Timber.d("User is present in Dalton. Now Validate the profile")
            daltonToken.also {
                // The token is saved before validation, so the next startup takes the
                // validateDaltonSession branch directly.
                sessionUtils.saveDaltonAuthToken(it)
                validateDaltonSession(it, callback)
            }
        }

    }

    private fun onDaltonTokenError(error: Throwable) {
        Timber.d("Exception while executing get dalton token Api")
    }

    /**
     * An HttpException has its error body parsed for a message. Any other throwable, such as an
     * I/O failure, gets the default string.
     */
    fun handleError(error: Throwable) {
        val errorMessage: String = if (error is HttpException) {
            val response = error.response()
            getErrorMessage(parseFirstApiError(response?.errorBody()), context)
        } else {
            context.getString(R.string.dalton_api_error_msg_default)
        }

        listener?.onFailure(errorMessage)
    }

    /**
     * Used by email login, social login and session restore. The login type field is set to the
     * EMAIL value for every caller. The LOGGED_IN event is sent to two platforms.
     */
    fun handleLoggedInProfile(daltonProfileResponse: DaltonProfileResponse, notifyListener: Boolean = true) {
        val trackingEvents: MutableMap<AnalyticsConstants.Events.Fields, Any> = hashMapOf()
        trackingEvents.put(
            AnalyticsConstants.Events.Fields.LOGIN_TYPE,
            AnalyticsConstants.Events.LoginType.EMAIL.value
        )

        val platformList: MutableList<AnalyticsPlatforms> = mutableListOf()
        platformList.add(AnalyticsPlatforms.Qualtrics)
        platformList.add(AnalyticsPlatforms.Apptentive)
        analyticsService.trackEvent(
            AnalyticsConstants.Events.Name.LOGGED_IN,
            trackingEvents,
            platformList
        )
        // The profile is stored before the listener is notified, so the callback sees the saved
        // session.
        saveProfile(daltonProfileResponse)
        if (notifyListener) {
            listener?.onSuccess()
        }
    }

    /**
     * Stores the profile, activates the session, and sends SIGNED_UP to one platform. It does not
     * send the LOGGED_IN event that handleLoggedInProfile sends.
     */
    fun handleSignUp(daltonProfileResponse: DaltonProfileResponse) {
        saveProfile(daltonProfileResponse)
        sessionUtils.activate()
        val platforms: MutableList<AnalyticsPlatforms> = mutableListOf()
        platforms.add(AnalyticsPlatforms.Qualtrics)
        analyticsService.trackEvent(
            AnalyticsConstants.Events.Name.SIGNED_UP,
            emptyMap(),
            platforms
        )
    }

    fun saveProfile(daltonProfileResponse: DaltonProfileResponse) {
        daltonProfileResponse.let {
            val age = it.user.userProfileResponses?.buffet?.attributes?.age
            // Gender falls back to "u" when the profile attribute is missing.
            val gender = firstNonNull(it.user.userProfileResponses?.buffet?.attributes?.gender, "u")
            // Takes the first address in the list. A null or empty list gives a null email, so
            // setEmailId below is skipped.
            val email = it.user.userEmailResponses?.takeIf { emails -> emails.isNotEmpty() }
                ?.first()?.emailAddress
            val username = it.user.userProfileResponses?.buffet?.attributes?.nickname
            val firstName = it.user.firstName
            val photoURL = it.user.userProfileResponses?.buffet?.attributes?.photoURL
            val providers = it.user.userProfileResponses?.buffet?.attributes?.providers
            // loginProvider and tid fall back to empty strings, so login and the analytics stores
            // always get non-null values.
            val loginProvider = it.user.userProfileResponses?.buffet?.attributes?.loginProvider.orEmpty()
            val userId = it.user.tid.orEmpty()
            // Arguments are positional and must match the login signature's order.
            sessionUtils.login(
                userId,
                age,
                gender,
                username,
                firstName,
                email,
                photoURL,
                loginProvider,
                it.authToken
            )

            analyticsPersistentDataManager.setLoginProvider(loginProvider)
            analyticsPersistentDataManager.setUserId(userId)
            analyticsPersistentDataManager.setLoginStatus("logged in")

            if (email != null) {
                analyticsPersistentDataManager.setEmailId(email)
            }

            if (providers != null) {
                analyticsPersistentDataManager.setSocialPlatform(providers)
            }

            // Crash reporting and New Relic are keyed by the same tid value that was stored as the
            // analytics user id.
            crashReportingManager.setUserId(userId)
            newRelicReporter.setUsedId(userId)
            refreshSession()
        }
    }

    /**
     * Fetches the current user with the token as the Authorization header. The result goes to
     * onSessionValidated with the same token, so it can be stored alongside the fetched user.
     */
    fun validateDaltonSession(daltonAuthToken: String, callback: ResultCodeHandler) {
        disposables.add(
            daltonAuthApiService.getUser(buildUrl("/1/user"), createHeaders(daltonAuthToken))
                .subscribeOnIoObservable()
                .observeOnMainObservable()
                .subscribe(
                    { onSessionValidated(callback, daltonAuthToken, it) },
                    { onSessionValidationError(it) })
        )

    }

    private fun handleLoggedInOut(isLogin: Boolean) {
        // LiveData.setValue must run on the main thread. The response handlers reach this point
        // through observeOnMainObservable.
        loginStatus.setValue(isLogin)
    }

    /**
     * A null token leaves out the Authorization header. When present, the token is sent raw,
     * without the "Bearer" prefix that fetchGoogleProfile adds.
     */
    fun createHeaders(authToken: String?): Map<String, String> {
        val headers = mutableMapOf<String, String>()
        headers["x-client-application"] =
            "Samsung Galaxy,2|Android 13|Sample Recipes App|2022.2.1 (141)|DEVICE_ID_PLACEHOLDER"
        headers["Content-Type"] = "application/json"
        if (authToken != null) {
            headers["Authorization"] = authToken
        }
        return headers
    }

    /**
     * Plain concatenation with no slash handling, so each path passed in begins with "/", for
     * example "/1/user".
     */
    fun buildUrl(path: String): String{
        return baseUrl+path
    }

    /**
     * Returns the shared container, so additions here and to disposables go to one place.
     */
    fun compositeDisposable(): CompositeDisposable {
        return disposables
    }
}
