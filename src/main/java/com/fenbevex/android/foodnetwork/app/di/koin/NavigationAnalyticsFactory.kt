/*
 * Builds navigation analytics for Koin from the analytics service and repository found in the
 * scope; a missing definition for either makes resolution fail when invoked.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.analytics.features.navigation.NavigationAnalytics
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object NavigationAnalyticsFactory : ((Scope, DefinitionParameters) -> NavigationAnalytics) {
    override operator fun invoke(scope: Scope, parameters: DefinitionParameters): NavigationAnalytics =
        NavigationAnalytics(
            analyticsService = scope.get(),
            analyticsRepository = scope.get(),
        )
}
