/*
 * Builds review analytics setup from the analytics service and repository in the Koin scope;
 * unlike the create-review factory, it needs no recipe detail scope.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.analytics.features.reviews.ReviewAnalyticsSetup
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ReviewAnalyticsSetupFactory : ((Scope, DefinitionParameters) -> ReviewAnalyticsSetup) {
    override operator fun invoke(scope: Scope, parameters: DefinitionParameters): ReviewAnalyticsSetup =
        ReviewAnalyticsSetup(
            analyticsService = scope.get(),
            analyticsRepository = scope.get(),
        )
}
