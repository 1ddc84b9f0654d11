package com.fenbevex.android.foodnetwork.activities.alexa

import android.content.Context
import android.content.Intent
import com.veltavo.fnplus.shared.a2a.a2alinking.A2ALinkingActivity
import io.reactivex.Completable

/**
 * The app's side of linking the user's account with the voice assistant: the assistant's sign-in
 * opens in A2ALinkingActivity, which returns the authorization code, and the code is traded for
 * the link. The assistant's sign-in page and the service that makes the link are not rebuilt, so
 * this stand-in names no sign-in page (A2ALinkingActivity closes at once), knows no linked account
 * and fails every code exchange, which shows the failure page.
 */
class AlexaHelper : AuthIntentProvider {

    fun getLinkAccountIntent(context: Context): Intent =
        A2ALinkingActivity.createIntent(context, SIGN_IN_URL, REDIRECT_URL)

    override fun createAuthIntent(context: Context): Intent = getLinkAccountIntent(context)

    fun isAccountLinked(): Boolean = false

    fun linkAccount(authCode: String): Completable =
        Completable.error(IllegalStateException("No voice-assistant linking service for the code"))

    private companion object {
        const val SIGN_IN_URL = ""
        const val REDIRECT_URL = ""
    }
}
