/*
 * Wraps a Koin lookup of ConfigRepository in a function object so callers can resolve it when they
 * need it.
 */
package com.fenbevex.android.foodnetwork.activities.recipe

import android.content.ComponentCallbacks
import com.veltavo.fnplus.shared.network.repositories.config.ConfigRepository
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class ConfigRepositoryInjector(
    private val componentCallbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?,
) : () -> ConfigRepository {
    /**
     * Koin is reached through the ComponentCallbacks on each call, so Koin must already be started
     * when this runs.
     */
    override fun invoke(): ConfigRepository =
        componentCallbacks.getKoin().get(qualifier, parameters)
}
