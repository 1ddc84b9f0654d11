/*
 * Maps a config to its entitlements URL for RxJava map steps, throwing NullPointerException if any
 * link level is null.
 */
package com.veltavo.fnplus.shared.payments

import com.veltavo.fnplus.shared.network.model.config.ConfigPresentation
import io.reactivex.functions.Function

internal object EntitlementsUrlMapper : Function<ConfigPresentation, String> {
    override fun apply(it: ConfigPresentation): String {
        return it.payments?.links?.entitlements?.url!!
    }
}
