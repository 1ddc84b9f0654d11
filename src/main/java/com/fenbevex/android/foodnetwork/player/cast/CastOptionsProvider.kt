/*
 * Supplies the Cast framework's options. The receiver application id is set from a fixed string,
 * and returning null from getAdditionalSessionProviders registers no extra session providers.
 */
package com.fenbevex.android.foodnetwork.player.cast

import android.content.Context
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider

class CastOptionsProvider : OptionsProvider {

    override fun getAdditionalSessionProviders(context: Context): List<SessionProvider>? {
        return null
    }

    override fun getCastOptions(context: Context): CastOptions {
        val builder = CastOptions.Builder()
        builder.setReceiverApplicationId("CAST_RECEIVER_APP_ID")

        return builder.build()
    }
}
