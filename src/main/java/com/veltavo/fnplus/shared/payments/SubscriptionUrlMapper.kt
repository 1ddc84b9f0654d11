/*
 * Maps a config to the account profile's subscription URL by plain property access, unlike the
 * payments mappers' null-safe chains.
 */
package com.veltavo.fnplus.shared.payments

import com.veltavo.fnplus.shared.network.model.config.ConfigPresentation
import io.reactivex.functions.Function

internal object SubscriptionUrlMapper : Function<ConfigPresentation, String> {
    override fun apply(config: ConfigPresentation): String {
        return config.account.profile.links.subscription.url
    }
}
