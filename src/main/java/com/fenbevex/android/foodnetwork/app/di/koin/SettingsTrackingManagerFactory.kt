/*
 * Constructs SettingsTrackingManager for Koin and resolves its analytics service and repository
 * from the invoking scope.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.analytics.features.settings.SettingsTrackingManager
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/** Koin factory for the settings tracking manager. */
internal object SettingsTrackingManagerFactory : (Scope, DefinitionParameters) -> SettingsTrackingManager {

    override fun invoke(scope: Scope, params: DefinitionParameters): SettingsTrackingManager {
        // Named arguments tie each resolved dependency to its parameter, and scope.get() infers
        // the type to look up from that parameter.
        return SettingsTrackingManager(
            analyticsService = scope.get(),
            analyticsRepository = scope.get()
        )
    }
}
