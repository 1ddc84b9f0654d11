/*
 * Exposes SystemUtils as a function that fetches it from Koin through the held ComponentCallbacks
 * on every call.
 */
package com.fenbevex.android.foodnetwork.activities.recipe

import android.content.ComponentCallbacks
import com.fenbevex.android.foodnetwork.util.SystemUtils
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class SystemUtilsInjector(
    private val componentCallbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?,
) : () -> SystemUtils {
    /**
     * Any Koin resolution failure propagates to the caller.
     */
    override fun invoke(): SystemUtils =
        componentCallbacks.getKoin().get(qualifier, parameters)
}
