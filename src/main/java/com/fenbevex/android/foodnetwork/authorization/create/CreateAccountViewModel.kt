/*
 * Backs the sign-up screen. At construction it loads the list of social sign-in providers once,
 * and on request it fetches legal links from the config presentation. It hands social sign-in and
 * session reset to the authorization repository, and it passes taps and page views to
 * CreateAccountAnalytics. All config data comes from configProvider.presentationObservable(), and
 * every subscription is added to compositeDisposable inherited from BaseViewModel. The privacy,
 * terms and header fetches all write into the one legalText event, so the screen sees whichever
 * link was emitted last.
 */
package com.fenbevex.android.foodnetwork.authorization.create

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants
import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.network.model.config.ConfigPresentation
import com.veltavo.fnplus.shared.network.repositories.config.ConfigRepository
import com.veltavo.fnplus.shared.utils.extensions.observeOnMainObservable
import com.veltavo.fnplus.shared.utils.extensions.subscribeOnIoObservable
import com.fenbevex.android.foodnetwork.authorization.create.analytics.CreateAccountAnalytics
import com.fenbevex.android.foodnetwork.repositories.AuthorizationRepository
import com.fenbevex.android.foodnetwork.viewmodels.base.BaseViewModel
import com.fenbevex.android.foodnetwork.viewmodels.lifecycle.SingleLiveEvent
import timber.log.Timber

class CreateAccountViewModel(
    private val authRepository: AuthorizationRepository,
    private val configProvider: ConfigRepository,
    private val analyticsManager: CreateAccountAnalytics
) : BaseViewModel() {

    /**
     * Shared by fetchPrivacyText, fetchTermsText and fetchHeaderText, and each of them writes a
     * different link. A caller therefore has to know which fetch it asked for to know what it
     * reads.
     */
    private val legalText = SingleLiveEvent<String>()
    /**
     * Starts as an empty set so observers get a value before config arrives. It stays empty if the
     * config request fails.
     */
    private val socialProviders = MutableLiveData<Set<String>>(emptySet())
    val signUpEvents: LiveData<Unit>
        get() = authRepository.logoutEvent
    val loginEvents: LiveData<Unit>
        get() = authRepository.refreshEvent

    val isLoading: LiveData<Boolean>
        get() = authRepository.isLoggedIn()

    init {
        // take(1) keeps only the first presentation, so later config emissions do not change the
        // providers. Errors only reach logConfigError.
        compositeDisposable.add(
            configProvider.presentationObservable()
                .take(1)
                .subscribe(::applySocialProviders, ::logConfigError)
        )
    }

    private fun applySocialProviders(presentation: ConfigPresentation) {
        socialProviders.value = presentation.daltonProviders
    }

    private fun logConfigError(error: Throwable) { Timber.e(error, "Unable to get config") }

    fun getAuthMessage(): LiveData<String> = authRepository.errorMessageEvent

    fun getSocialProviders(): LiveData<Set<String>> = socialProviders

    /**
     * The third argument is always true for calls from this screen.
     */
    fun signInWithProvider(activity: Activity, socialProvider: String) {
        authRepository.loginWithSocial(activity, socialProvider, true)
    }

    fun clearAuthSession() { authRepository.reset() }

    fun fetchPrivacyText() {
        compositeDisposable.add(
            configProvider.presentationObservable()
                .subscribeOnIoObservable()
                .observeOnMainObservable()
                .subscribe(::setPrivacyText, ::logPrivacyError)
        )
    }

    private fun setPrivacyText(presentation: ConfigPresentation) {
        legalText.value = presentation.privacyNoticeLink
    }

    private fun logPrivacyError(error: Throwable) { Timber.e(error) }

    fun trackBack() {
        analyticsManager.trackBackTap()
    }

    fun trackFacebookTap() {
        analyticsManager.trackFacebookSignUp()
    }

    fun trackGoogleTap() {
        analyticsManager.trackGoogleSignUp()
    }

    fun trackCloseTap() {
        analyticsManager.trackCloseTap()
    }

    fun trackPageView() {
        analyticsManager.trackDefaultPageLoad()
    }

    fun trackLogInTap() {
        analyticsManager.trackLogInTap()
    }

    fun trackPrivacyTap() {
        // Privacy and terms share the Terms module and the Signup page. Link position "1" here and
        // "0" in trackTermsTap tell the two links apart.
        analyticsManager.trackPrivacyPage(
            AnalyticsLinkData(
                AnalyticsConstants.SignUp.Module.Terms.value,
                AnalyticsConstants.SignUp.LinkTitle.PrivacyPolicy.value,
                AnalyticsConstants.SignUp.PageData.Signup.PageName.value,
                AnalyticsConstants.SignUp.PageData.Privacy.PageName.value,
                "1"
            )
        )
    }

    fun trackEmailTap() {
        analyticsManager.trackEmailTap()
    }

    fun trackTermsTap() {
        analyticsManager.trackTermsPage(
            AnalyticsLinkData(
                AnalyticsConstants.SignUp.Module.Terms.value,
                AnalyticsConstants.SignUp.LinkTitle.TermsOfUse.value,
                AnalyticsConstants.SignUp.PageData.Signup.PageName.value,
                AnalyticsConstants.SignUp.PageData.Terms.PageName.value,
                "0"
            )
        )
    }

    fun fetchTermsText() {
        compositeDisposable.add(
            configProvider.presentationObservable()
                .subscribeOnIoObservable()
                .observeOnMainObservable()
                .subscribe(::setTermsText, ::logTermsError)
        )
    }

    private fun setTermsText(presentation: ConfigPresentation) {
        legalText.value = presentation.visitorsAgreementLink
    }

    private fun logTermsError(error: Throwable) { Timber.e(error) }

    fun getLegalText(): LiveData<String> = legalText

    /**
     * Posts presentation.affiliatesLink into the same legalText event, replacing whatever the
     * privacy or terms fetch last set there.
     */
    fun fetchHeaderText() {
        compositeDisposable.add(
            configProvider.presentationObservable()
                .subscribeOnIoObservable()
                .observeOnMainObservable()
                .subscribe(::setHeaderText, ::logHeaderError)
        )
    }

    private fun setHeaderText(presentation: ConfigPresentation) {
        legalText.value = presentation.affiliatesLink
    }

    private fun logHeaderError(error: Throwable) { Timber.e(error) }
}
