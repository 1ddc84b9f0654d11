/*
 * Supplies an AdViewManager through a no-argument function that resolves it from the Koin instance
 * reachable through the held ComponentCallbacks.
 */
package com.fenbevex.android.foodnetwork.activities.recipe

import android.content.ComponentCallbacks
import com.fenbevex.android.foodnetwork.ads.AdViewManager
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class AdViewManagerInjector(
    private val componentCallbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?,
) : () -> AdViewManager {
    /**
     * Nothing is cached here, so every call performs a fresh Koin lookup.
     */
    override fun invoke(): AdViewManager =
        componentCallbacks.getKoin().get(qualifier, parameters)
}
