package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.analytics.features.save.SavesOnBoardingTrackingManager
import org.koin.core.parameter.a
import org.koin.core.scope.Scope

object SavesOnBoardingTrackingManagerFactory : ((Scope, a) -> SavesOnBoardingTrackingManager) {
    /**
     * Both dependencies resolve from the scope by type; nothing is read from the injection
     * parameters.
     */
    override operator fun invoke(scope: Scope, parameters: a): SavesOnBoardingTrackingManager =
        SavesOnBoardingTrackingManager(
            analyticsService = scope.get(),
            analyticsRepository = scope.get(),
        )
}
