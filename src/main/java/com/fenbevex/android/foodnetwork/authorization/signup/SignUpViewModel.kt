/*
 * Validates sign-up input and starts sign-up through the authorization repository only when both
 * email and password pass. Validation results are stored in nullable LiveData, where null means no
 * error and the fragment turns a value into text. Legal link URLs are read from the config
 * presentation stream off the main thread and delivered on the main thread into a link event, with
 * every subscription added to compositeDisposable. Sign-up completion, messages and loading are
 * the repository's own LiveData, exposed as they are, and the track methods forward to
 * SignUpAnalytics.
 */
package com.fenbevex.android.foodnetwork.authorization.signup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.SignUp.LinkTitle
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.SignUp.Module
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.SignUp.PageData.Privacy
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.SignUp.PageData.Terms
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.SignUp.PageData.WithEmail
import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.network.model.config.ConfigPresentation
import com.veltavo.fnplus.shared.network.repositories.config.ConfigRepository
import com.veltavo.fnplus.shared.utils.extensions.observeOnMainObservable
import com.veltavo.fnplus.shared.utils.extensions.subscribeOnIoObservable
import com.fenbevex.android.foodnetwork.authorization.signup.analytics.SignUpAnalytics
import com.fenbevex.android.foodnetwork.repositories.AuthorizationRepository
import com.fenbevex.android.foodnetwork.util.PasswordError
import com.fenbevex.android.foodnetwork.util.PasswordValidators
import com.fenbevex.android.foodnetwork.util.ScreenState
import com.fenbevex.android.foodnetwork.viewmodels.base.BaseViewModel
import com.fenbevex.android.foodnetwork.viewmodels.lifecycle.SingleLiveEvent
import timber.log.Timber

class SignUpViewModel(
    private val authRepository: AuthorizationRepository,
    private val signUpAnalytics: SignUpAnalytics,
    private val configProvider: ConfigRepository
) : BaseViewModel() {
    private val linkUrlEvent = SingleLiveEvent<String>()
    /**
     * Null means no error. Clear methods reset these values to null, and the validate methods
     * store whatever the validators return.
     */
    private val emailErrorData = MutableLiveData<ScreenState?>()
    private val passwordErrorData = MutableLiveData<PasswordError?>()

    val linkUrl: LiveData<String>
        get() = linkUrlEvent
    val emailError: LiveData<ScreenState?>
        get() = emailErrorData
    val passwordError: LiveData<PasswordError?>
        get() = passwordErrorData

    /**
     * These getters call the repository on each access, so the fragment observes the repository's
     * LiveData objects directly.
     */
    val signUpEvent: LiveData<Unit>
        get() = authRepository.refreshEvent
    val signUpMessage: LiveData<String>
        get() = authRepository.errorMessageEvent
    val loading: LiveData<Boolean>
        get() = authRepository.isLoggedIn()

    fun signUp(email: String, password: String) {
        authRepository.signUp(email, password)
    }

    fun submitCredentials(email: String, password: String) {
        // Both fields are validated so that each shows its own error
        val isEmailValid = validateEmail(email)
        // Both validations run before the && test, so both fields show their errors at once. For
        // example, an empty email plus a bad password sets both errors and does not call signUp.
        val isPasswordValid = validatePassword(password)
        if (isEmailValid && isPasswordValid) {
            signUp(email, password)
        }
    }

    fun fetchTermsLink() {
        // Each click opens a new subscription. A successful config posts that link's URL, and a
        // failure is only logged, so no URL is emitted.
        configProvider.presentationObservable()
            .subscribeOnIoObservable()
            .observeOnMainObservable()
            .subscribe({ config -> postTermsLink(config) }, { error -> logTermsError(error) })
            .let(compositeDisposable::add)
    }

    fun fetchAffiliatesLink() {
        configProvider.presentationObservable()
            .subscribeOnIoObservable()
            .observeOnMainObservable()
            .subscribe({ config -> postAffiliatesLink(config) }, { error -> logAffiliatesError(error) })
            .let(compositeDisposable::add)
    }

    fun fetchVisitorAgreementLink() {
        configProvider.presentationObservable()
            .subscribeOnIoObservable()
            .observeOnMainObservable()
            .subscribe({ config -> postVisitorAgreementLink(config) }, { error -> logVisitorAgreementError(error) })
            .let(compositeDisposable::add)
    }

    private fun postVisitorAgreementLink(config: ConfigPresentation) {
        // Assigning value requires the main thread, which observeOnMainObservable provides for
        // these callbacks.
        linkUrlEvent.value = config.visitorsAgreementLink
    }

    private fun postTermsLink(config: ConfigPresentation) {
        linkUrlEvent.value = config.privacyNoticeLink
    }

    private fun postAffiliatesLink(config: ConfigPresentation) {
        linkUrlEvent.value = config.affiliatesLink
    }

    private fun logVisitorAgreementError(error: Throwable?) {
        Timber.e(error)
    }

    private fun logTermsError(error: Throwable?) {
        Timber.e(error)
    }

    private fun logAffiliatesError(error: Throwable?) {
        Timber.e(error)
    }

    /**
     * The validator returns null for a valid email and a ScreenState otherwise. That result is
     * stored as the error and then turned into a Boolean. For example, a returned Active is
     * stored, and the method returns false.
     */
    fun validateEmail(email: String): Boolean =
        PasswordValidators.validateEmail(email)
            .also { emailErrorData.value = it }
            .let { it == null }

    fun clearEmailError() {
        emailErrorData.value = null
    }

    fun clearPasswordError() {
        passwordErrorData.value = null
    }

    /**
     * Same pattern as validateEmail, using the password-strength validator and its PasswordError
     * result.
     */
    fun validatePassword(password: String): Boolean =
        PasswordValidators.validatePasswordStrength(password)
            .also { passwordErrorData.value = it }
            .let { it == null }

    fun trackDismiss() {
        signUpAnalytics.trackCloseClick()
    }

    fun trackLoginTap() {
        signUpAnalytics.trackLogInClick()
    }

    fun trackBackPress() {
        signUpAnalytics.trackBackClick()
    }

    fun trackScreenView() {
        signUpAnalytics.trackDefaultPageLoad()
    }

    fun trackPrivacyClick() {
        // The privacy and terms events share the module and source page and differ in link title,
        // target page and the final string argument.
        signUpAnalytics.trackPrivacyPage(
            AnalyticsLinkData(
                Module.Terms.value,
                LinkTitle.PrivacyPolicy.value,
                WithEmail.PageName.value,
                Privacy.PageName.value,
                "1"))
    }

    fun trackTermsClick() {
        signUpAnalytics.trackTermsPage(
            AnalyticsLinkData(
                Module.Terms.value,
                LinkTitle.TermsOfUse.value,
                WithEmail.PageName.value,
                Terms.PageName.value,
                "0"))
    }

    fun trackPasswordVisibility(isVisible: Boolean) {
        signUpAnalytics.trackPasswordVisibilityToggle(isVisible)
    }

    fun trackSignUpSuccess() {
        // Called by the fragment each time signUpEvent emits.
        signUpAnalytics.trackAccountCreationSuccess()
    }
}
