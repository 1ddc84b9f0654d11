package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.analytics.features.reviews.ReviewAnalyticsSetup
import org.koin.core.parameter.a
import org.koin.core.scope.Scope

/**
 * Built from the service and repository only; the recipe detail scope is not touched here.
 */
object ReviewAnalyticsSetupFactory : ((Scope, a) -> ReviewAnalyticsSetup) {
    override operator fun invoke(scope: Scope, parameters: a): ReviewAnalyticsSetup =
        ReviewAnalyticsSetup(
            analyticsService = scope.get(),
            analyticsRepository = scope.get(),
        )
}
