/*
 * Holds the login screen's state: it validates email and password, forwards credentials or a
 * social provider to AuthorizationRepository, and records analytics for each user action. Social
 * providers are read once from config at construction. Login outcomes, conflicts and loading state
 * are the repository's own LiveData, passed through unchanged. Field errors live in emailError and
 * passwordError, which LoginFragment maps to messages; a null value clears them.
 */
package com.fenbevex.android.foodnetwork.authorization.login

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.veltavo.fnplus.shared.network.repositories.config.ConfigRepository
import com.fenbevex.android.foodnetwork.authorization.login.analytics.LoginAnalytics
import com.fenbevex.android.foodnetwork.repositories.AuthorizationRepository
import com.fenbevex.android.foodnetwork.util.PasswordError
import com.fenbevex.android.foodnetwork.util.PasswordValidators
import com.fenbevex.android.foodnetwork.util.ScreenState
import com.fenbevex.android.foodnetwork.viewmodels.base.BaseViewModel
import com.fenbevex.android.foodnetwork.viewmodels.lifecycle.SingleLiveEvent
import timber.log.Timber

class LoginViewModel(
    configProvider: ConfigRepository,
    private val authRepository: AuthorizationRepository,
    private val loginAnalyticsManager: LoginAnalytics
) : BaseViewModel() {

    /**
     * Starts as an empty set, so the fragment can render with no social buttons before config
     * arrives; it stays empty if config fails.
     */
    private val providers = MutableLiveData<Set<String>>(emptySet())
    private val emailError = SingleLiveEvent<ScreenState>()
    private val passwordError = SingleLiveEvent<PasswordError>()

    init {
        // take(1) keeps only the first config emission; the subscription is added to
        // compositeDisposable.
        configProvider
            .presentationObservable()
            .take(1)
            .subscribe(
                { providers.value = it.daltonProviders },
                {
                    Timber.e(it, "Unable to get config")
                }
            )
            .also { compositeDisposable.add(it) }
    }

    /**
     * Exposes authRepository.errorMessageEvent; the fragment routes each value through
     * onLoginError or errorMessage.
     */
    val loginId: LiveData<String?>
        get() = authRepository.errorMessageEvent

    fun getProviders(): LiveData<Set<String>> {
        return providers
    }

    fun loginWithProvider(activity: Activity, provider: String) {
        authRepository.loginWithSocial(activity, provider, false)
    }

    /**
     * Both validators run before the check, so both field errors refresh on one tap; the
     * repository is called only when both results are null.
     */
    fun login(email: String, password: String) {
        val isEmailValid = validateEmail(email)
        val isPasswordValid = validatePassword(password)

        if (isEmailValid && isPasswordValid) {
            authRepository.login(email, password)
        }
    }

    fun refreshAuth() {
        authRepository.reset()
    }

    fun getPasswordError(): LiveData<PasswordError> {
        return passwordError
    }

    fun trackScreenView() {
        loginAnalyticsManager.trackDefaultPageLoad()
    }

    fun trackAppleLoginTap() {
        loginAnalyticsManager.trackAppleTap()
    }

    fun trackBackTap() {
        loginAnalyticsManager.trackBack()
    }

    fun trackCloseTap() {
        loginAnalyticsManager.trackClose()
    }

    fun trackPasswordVisibilityToggle(isVisible: Boolean) {
        loginAnalyticsManager.trackPasswordReveal(reveal = isVisible)
    }

    fun trackFacebookLoginTap() {
        loginAnalyticsManager.trackFacebookTap()
    }

    fun trackForgotPasswordTap() {
        loginAnalyticsManager.trackForgotPassword()
    }

    fun trackGoogleLoginTap() {
        loginAnalyticsManager.trackGoogleTap()
    }

    fun trackLoginTap() {
        loginAnalyticsManager.trackLogin()
    }

    fun trackSignUpTap() {
        loginAnalyticsManager.trackSignUp()
    }

    /**
     * Only the exact text "Invalid LoginID" becomes a password-field error; any other message,
     * null included, goes to the general errorMessage.
     */
    fun onLoginError(loginError: String?) {
        if (loginError == "Invalid LoginID") {
            passwordError.value = PasswordError.GenericError
        } else {
            errorMessage.value = loginError
        }
    }

    /**
     * A null result means valid: it is posted to emailError, which clears the field error, and the
     * method returns true. Any non-null state is shown as an error and yields false.
     */
    fun validateEmail(email: String): Boolean {
        return PasswordValidators.validateEmail(email).also {
            emailError.value = it
        } == null
    }

    /**
     * Same pattern as validateEmail: a null PasswordError clears the password error and returns
     * true.
     */
    fun validatePassword(password: String): Boolean {
        return PasswordValidators.validatePasswordPresence(password).also {
            passwordError.value = it
        } == null
    }

    /**
     * Each emission of the repository's logoutEvent makes the fragment open
     * ConflictAccountActivity.
     */
    fun getConflictEvents(): LiveData<Unit> {
        return authRepository.logoutEvent
    }

    /**
     * The fragment treats each refreshEvent emission as a completed login.
     */
    fun getLoginSuccessEvents(): LiveData<Unit> {
        return authRepository.refreshEvent
    }

    fun clearEmailError() {
        emailError.value = null
    }

    fun getEmailError(): LiveData<ScreenState> = emailError

    /**
     * Passes through authRepository.isLoggedIn(); the fragment shows its loading view while this
     * is true.
     */
    fun getLoadingState(): LiveData<Boolean> {
        return authRepository.isLoggedIn()
    }
}
