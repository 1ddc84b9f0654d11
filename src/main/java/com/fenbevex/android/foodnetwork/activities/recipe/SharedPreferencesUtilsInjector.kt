/*
 * Resolves SharedPreferencesUtils from Koin each time the function is invoked, using the Koin
 * instance reachable from the held ComponentCallbacks.
 */
package com.fenbevex.android.foodnetwork.activities.recipe

import android.content.ComponentCallbacks
import com.fenbevex.android.foodnetwork.util.SharedPreferencesUtils
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

/**
 * The qualifier and parameters are fixed at construction and reused for every lookup.
 */
class SharedPreferencesUtilsInjector(
    private val componentCallbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?,
) : () -> SharedPreferencesUtils {
    override fun invoke(): SharedPreferencesUtils =
        componentCallbacks.getKoin().get(qualifier, parameters)
}
