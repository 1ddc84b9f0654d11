/*
 * Builds SavesTrackingManager for Koin from the analytics service and repository found in the
 * scope given to invoke.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.analytics.features.save.SavesTrackingManager
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/** Koin factory for the saves tracking manager. */
internal object SavesTrackingManagerFactory : (Scope, DefinitionParameters) -> SavesTrackingManager {

    /**
     * Extra definition parameters are accepted but ignored.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): SavesTrackingManager {
        return SavesTrackingManager(
            analyticsService = scope.get(),
            analyticsRepository = scope.get()
        )
    }
}
