package com.fenbevex.android.foodnetwork.app.di.koin

import org.koin.core.parameter.a
import org.koin.core.parameter.parametersOf

/**
 * Supplies the live-class flag as parameters for the next-up analytics definition.
 */
internal class NextUpParametersProvider(
    private val isLiveClass: Boolean
) : () -> a {
    override fun invoke(): a {
        // Wraps the flag again on every call, so the analytics definition receives it as its first
        // parameter.
        return parametersOf(isLiveClass)
    }
}
