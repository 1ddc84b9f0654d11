/*
 * Resolves a HeadsUpConfig only when invoked, asking the Koin container reached through the given
 * ComponentCallbacks and passing on the stored qualifier and parameters.
 */
package com.fenbevex.android.foodnetwork.activities.amazon

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import unnamed.HeadsUpConfig

class HeadsUpDialogInject(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<HeadsUpConfig> {
    /**
     * Each call does a new lookup; nothing is cached here.
     */
    override fun invoke(): HeadsUpConfig {
        return callbacks.getKoin().get(
            qualifier = qualifier, parameters = parameters
        )
    }
}
