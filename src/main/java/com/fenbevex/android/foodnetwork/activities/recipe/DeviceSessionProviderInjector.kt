/*
 * Provides a DeviceSessionProvider through a () -> DeviceSessionProvider function that resolves it
 * from Koin when invoked.
 */
package com.fenbevex.android.foodnetwork.activities.recipe

import android.content.ComponentCallbacks
import com.veltavo.fnplus.shared.network.DeviceSessionProvider
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class DeviceSessionProviderInjector(
    private val componentCallbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?,
) : () -> DeviceSessionProvider {
    /**
     * The stored parameters lambda, if any, is handed to Koin unevaluated, and Koin calls it
     * during resolution.
     */
    override fun invoke(): DeviceSessionProvider =
        componentCallbacks.getKoin().get(qualifier, parameters)
}
