/*
 * Builds search analytics from the analytics service and repository resolved in the given Koin
 * scope, constructing a new instance each time invoke runs.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.analytics.features.search.SearchAnalytics
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SearchAnalyticsFactory : ((Scope, DefinitionParameters) -> SearchAnalytics) {
    override operator fun invoke(scope: Scope, parameters: DefinitionParameters): SearchAnalytics =
        SearchAnalytics(
            analyticsService = scope.get(),
            analyticsRepository = scope.get(),
        )
}
