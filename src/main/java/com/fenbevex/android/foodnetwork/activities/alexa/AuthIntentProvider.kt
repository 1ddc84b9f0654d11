package com.fenbevex.android.foodnetwork.activities.alexa

import android.content.Context
import android.content.Intent

/**
 * Gives the intent of the voice assistant's sign-in. The screen it starts returns the assistant's
 * authorization code in the "code" extra of its result, which AlexaActivity submits.
 */
interface AuthIntentProvider {

    fun createAuthIntent(context: Context): Intent
}
