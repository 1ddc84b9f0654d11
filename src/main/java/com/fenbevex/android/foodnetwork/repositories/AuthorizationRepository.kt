/*
 * Forwards login, sign-up, password and account-linking calls to the social login manager, and
 * turns the manager's replies into events that the UI observes as LiveData. Replies arrive through
 * the callback handler registered at construction. On success the handler reads the current config
 * presentation, starts a suggested-filter fetch with its filter suggestion URL, then signals a
 * refresh. On failure it publishes the error text.
 */
package com.fenbevex.android.foodnetwork.repositories

import android.app.Activity
import androidx.lifecycle.LiveData
import com.veltavo.fnplus.shared.network.FnPlusApi
import com.veltavo.fnplus.shared.network.model.config.ConfigPresentation
import com.veltavo.fnplus.shared.network.model.dalton.GoogleProfile
import com.veltavo.fnplus.shared.network.repositories.config.ConfigRepository
import com.fenbevex.android.foodnetwork.auth.LoginCallback
import com.fenbevex.android.foodnetwork.auth.SocialLoginManager
import com.fenbevex.android.foodnetwork.auth.UserSocialAccountInfo
import com.fenbevex.android.foodnetwork.usecase.SuggestedFilterUseCase
import com.fenbevex.android.foodnetwork.util.SessionUtils
import com.fenbevex.android.foodnetwork.util.SystemUtils
import com.fenbevex.android.foodnetwork.viewmodels.lifecycle.SingleLiveEvent
import io.reactivex.Observable
import retrofit2.Response

class AuthorizationRepository(
    private val authApiManager: SocialLoginManager,
    private val sessionUtils: SessionUtils,
    systemUtils: SystemUtils,
    private val apiService: FnPlusApi,
    private val configPresentationProvider: ConfigRepository,
    private val suggestedFilterApiUseCase: SuggestedFilterUseCase
) {
    /**
     * These events are written only inside this class and reach observers as read-only LiveData
     * through the getters below.
     */
    internal val refreshEvent = SingleLiveEvent<Unit>()
    internal val errorMessageEvent = SingleLiveEvent<String>()
    internal val logoutEvent = SingleLiveEvent<Unit>()
    internal val accountFilterEvent = SingleLiveEvent<Pair<String, Set<String>>>()

    /**
     * The handler is registered once at construction, so replies to every later call on the
     * manager reach the events above.
     */
    init {
        authApiManager.setLoginCallback(AuthEventHandler())
    }
    fun getLogoutEvent(): LiveData<Unit> = logoutEvent
    fun getErrorMessageEvent(): LiveData<String> = errorMessageEvent
    fun getRefreshEvent(): LiveData<Unit> = refreshEvent

    fun login(email: String, password: String) {
        authApiManager.loginWithEmail(email, password)
    }

    fun logout() {
        authApiManager.reset()
    }

    fun isLoggedIn(): LiveData<Boolean> = authApiManager.loggedInState

    /** [isLoggedIn] for the callers that read it as a property. */
    @get:JvmName("loggedInState")
    val isLoggedIn: LiveData<Boolean>
        get() = isLoggedIn()

    /**
     * Returns the manager's observable unchanged; nothing is subscribed here, so the caller has to
     * subscribe before any request starts.
     */
    fun fetchGoogleProfile(accessToken: String): Observable<Response<GoogleProfile>> {
        return authApiManager.fetchGoogleProfile(accessToken)
    }

    /**
     * Passes the provider name to unlinkSocialProvider; nothing is stored in this repository.
     */
    fun setLoginProvider(loginProvider: String) {
        authApiManager.unlinkSocialProvider(loginProvider)
    }

    fun getAccountFilterEvent(): LiveData<Pair<String, Set<String>>> {
        return accountFilterEvent
    }


    fun signUp(email: String, password: String) {
        authApiManager.registerWithEmail(email, password)
    }

    /**
     * The trailing block runs only if the manager invokes it; it then clears the stored new
     * password and signals a refresh.
     */
    fun updatePassword(old: String, new: String) {
        authApiManager.validateCredentials(old, new) {
            sessionUtils.clearNewPassword()
            refreshEvent.setNull()
        }
    }

    fun linkEmailAccount(email: String, password: String) {
        authApiManager.linkEmailAccount(email, password)
    }

    fun loginWithSocial(activity: Activity, socialProvider: String, isLogin: Boolean) {
        authApiManager.signInWithProvider(activity, socialProvider, isLogin)
    }

    fun requestPasswordReset(email: String) {
        authApiManager.resetPassword(email)
    }

    fun linkSocialAccount(userSocialAccountInfo: UserSocialAccountInfo, isLogin: Boolean) {
        authApiManager.saveAccount(userSocialAccountInfo, isLogin)
    }

    fun reset() {
    }

    private inner class AuthEventHandler : LoginCallback {
        override fun onSuccess() {
            // blockingFirst blocks the thread that delivers the success callback until the
            // presentation stream emits. If the stream completes without emitting, it throws
            // NoSuchElementException, and neither the filter fetch nor the refresh happens.
            configPresentationProvider.presentationObservable()
                .map { configPresentation ->
                    getPresentationName(configPresentation)
                }.blockingFirst().also {
                    suggestedFilterApiUseCase.fetchSuggestedFilters(it)
                }
            // The refresh is signalled only after fetchSuggestedFilters has been called.
            refreshEvent.setNull()
        }

        private fun getPresentationName(configPresentation: ConfigPresentation): String {
            return configPresentation.filterSuggestionUrl
        }

        override fun onFailure(error: String?) {
            // A null error is published as an empty string, so observers always receive a non-null
            // String.
            errorMessageEvent.value = error ?: ""
        }
    }
}
