/*
 * Supplies a MarketUrlManager on demand by looking it up in the Koin container reached through the
 * given ComponentCallbacks, so a holder of this function type can put off resolution until it
 * calls it.
 */
package com.fenbevex.android.foodnetwork.forceupdate

import android.content.ComponentCallbacks
import com.veltavo.fnplus.shared.utils.MarketUrlManager
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves the [MarketUrlManager] from Koin when first needed by the force update screen.
 */
class MarketUrlManagerInjector(private val componentCallbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : () -> MarketUrlManager {

    /**
     * Each call repeats the lookup, and the qualifier and parameters are passed through unchanged.
     */
    override operator fun invoke(): MarketUrlManager = componentCallbacks.getKoin().get(
        MarketUrlManager::class,
        qualifier,
        parameters
    )
}
