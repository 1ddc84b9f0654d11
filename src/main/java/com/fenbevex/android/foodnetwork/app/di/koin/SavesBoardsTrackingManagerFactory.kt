/*
 * Supplies a SavesBoardsTrackingManager built from an analytics service and repository resolved in
 * the caller's Koin scope.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.analytics.features.save.SavesBoardsTrackingManager
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/** Koin factory for the saves boards tracking manager. */
internal object SavesBoardsTrackingManagerFactory : (Scope, DefinitionParameters) -> SavesBoardsTrackingManager {

    override fun invoke(scope: Scope, params: DefinitionParameters): SavesBoardsTrackingManager {
        // If either definition is missing, scope.get() throws before the constructor runs, so no
        // partly built manager is returned.
        return SavesBoardsTrackingManager(
            analyticsService = scope.get(),
            analyticsRepository = scope.get()
        )
    }
}
