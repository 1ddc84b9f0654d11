/*
 * Lazy provider of SharedPreferencesUtils: invoking it fetches the instance from Koin through the
 * component's container, passing the stored qualifier and parameters; whether calls share one
 * instance is up to the Koin definition.
 */
package com.fenbevex.android.foodnetwork.viewmodels.base

import android.content.ComponentCallbacks
import com.fenbevex.android.foodnetwork.util.SharedPreferencesUtils
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class SharedPreferencesUtilsInjector(
    val callbacks: ComponentCallbacks, val qualifier: Qualifier?,
    val parameters: ParametersDefinition?
) : Function0<SharedPreferencesUtils> {
    override fun invoke(): SharedPreferencesUtils =
        callbacks.getKoin().get(SharedPreferencesUtils::class, qualifier, parameters)
}
