/*
 * Pulls the upsell holder out of a config so PurchaseRepository can expose it as a map over the
 * config stream.
 */
package com.veltavo.fnplus.shared.payments

import com.veltavo.fnplus.shared.network.dto.Config
import com.veltavo.fnplus.shared.network.model.config.ConfigPresentation
import io.reactivex.functions.Function

object UpsellMapper :
        Function<ConfigPresentation, Config.UpsellHolder> {

    override fun apply(config: ConfigPresentation): Config.UpsellHolder {
        return config.upsell
    }
}
