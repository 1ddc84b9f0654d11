package com.fenbevex.android.foodnetwork.util.extensions

import android.content.ComponentCallbacks
import com.fenbevex.android.foodnetwork.util.SessionUtils
import org.koin.android.ext.android.get

/**
 * Whether a sign-in picks up the session's offline work again (MainActivity then starts the notes
 * upload): the same rule as at start, SessionUtils.shouldRestartSession.
 */
fun ComponentCallbacks.isRestartEnabled(): Boolean = get<SessionUtils>().shouldRestartSession()
