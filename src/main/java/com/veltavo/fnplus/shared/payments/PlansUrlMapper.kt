/*
 * Maps a config to the plans URL by the same path as PlanUrlMapper, throwing NullPointerException
 * at any null level.
 */
package com.veltavo.fnplus.shared.payments

import com.veltavo.fnplus.shared.network.model.config.ConfigPresentation
import io.reactivex.functions.Function

internal object PlansUrlMapper : Function<ConfigPresentation, String> {
    override fun apply(config: ConfigPresentation): String {
        return config.payments?.links?.plans?.url!!
    }
}
