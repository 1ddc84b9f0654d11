package com.fenbevex.android.foodnetwork.activities.alexa

import android.content.Context
import androidx.lifecycle.LiveData
import com.fenbevex.android.foodnetwork.viewmodels.base.BaseViewModel
import com.fenbevex.android.foodnetwork.viewmodels.lifecycle.SingleLiveEvent
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants
import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.network.UserSession
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber

/**
 * Drives the voice-assistant linking screen (AlexaActivity): it picks the page from the user's
 * sign-in and link state, sends a user who signs in inside the flow on to the assistant's sign-in,
 * and trades the returned authorization code for the link through [alexaHelper].
 */
class AlexaViewModel(
    private val userSession: UserSession,
    private val alexaHelper: AlexaHelper
) : BaseViewModel() {

    private val createAccount = SingleLiveEvent<Unit>()
    private val linkAccount = SingleLiveEvent<Unit>()
    private val askAlexa = SingleLiveEvent<Unit>()
    private val congrats = SingleLiveEvent<Unit>()
    private val failure = SingleLiveEvent<Unit>()
    private val authorization = SingleLiveEvent<Unit>()

    /** Whether the user was signed in when the screen started. */
    private var signedInAtStart = false

    fun createAccountEvent(): LiveData<Unit> = createAccount
    fun linkAccountEvent(): LiveData<Unit> = linkAccount
    fun askAlexaEvent(): LiveData<Unit> = askAlexa
    fun congratsEvent(): LiveData<Unit> = congrats
    fun failureEvent(): LiveData<Unit> = failure
    fun authorizationEvent(): LiveData<Unit> = authorization

    fun start() {
        signedInAtStart = userSession.isLoggedIn()
    }

    /**
     * A guest gets the create-account page, a signed-in user the link page, and a user whose
     * account is linked already the page of things to ask the assistant.
     */
    fun checkAccount(context: Context) {
        when {
            !userSession.isLoggedIn() -> createAccount.value = Unit
            alexaHelper.isAccountLinked() -> askAlexa.value = Unit
            else -> linkAccount.value = Unit
        }
    }

    /**
     * Runs after a sign-in, sign-up or password reset inside the flow. A user who is signed in now
     * and was not at the start (or any signed-in user when [force]) gets the link page and, over
     * it, the assistant's sign-in at once ("Create an account and link it"); cancelling that
     * sign-in leaves the link page. Otherwise the page is picked again.
     */
    fun refreshAccount(context: Context, force: Boolean) {
        if (userSession.isLoggedIn() && (force || !signedInAtStart) && !alexaHelper.isAccountLinked()) {
            signedInAtStart = true
            linkAccount.value = Unit
            authorization.value = Unit
        } else {
            checkAccount(context)
        }
    }

    /** An empty code (the assistant's sign-in returned none) fails like a refused one. */
    fun submitAuthCode(code: String, context: Context) {
        if (code.isEmpty()) {
            failure.value = Unit
            return
        }
        compositeDisposable.add(
            alexaHelper.linkAccount(code)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ congrats.value = Unit }, { error ->
                    Timber.e(error)
                    failure.value = Unit
                })
        )
    }

    /** The link the screen is left by, which the landing page reports with its next page load. */
    fun analyticsLinkData(): AnalyticsLinkData = AnalyticsLinkData(
        AnalyticsConstants.ModuleName.Close.value,
        AnalyticsConstants.LinkTitle.ConnectWithAlexa.value
    )
}
