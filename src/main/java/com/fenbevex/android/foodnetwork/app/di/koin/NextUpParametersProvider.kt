package com.fenbevex.android.foodnetwork.app.di.koin

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.parameter.parametersOf

/**
 * Supplies the live-class flag as parameters for the next-up analytics definition.
 */
internal class NextUpParametersProvider(
    private val isLiveClass: Boolean
) : () -> DefinitionParameters {
    override fun invoke(): DefinitionParameters {
        // Wraps the flag again on every call, so the analytics definition receives it as its first
        // parameter.
        return parametersOf(isLiveClass)
    }
}
