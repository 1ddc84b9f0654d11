/*
 * Creates the saves onboarding tracking manager for Koin, wiring in the analytics service and
 * repository resolved by type from the scope; a fresh manager is built on each invoke call.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.analytics.features.save.SavesOnBoardingTrackingManager
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SavesOnBoardingTrackingManagerFactory : ((Scope, DefinitionParameters) -> SavesOnBoardingTrackingManager) {
    override operator fun invoke(scope: Scope, parameters: DefinitionParameters): SavesOnBoardingTrackingManager =
        SavesOnBoardingTrackingManager(
            analyticsService = scope.get(),
            analyticsRepository = scope.get(),
        )
}
