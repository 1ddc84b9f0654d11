package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.analytics.features.search.SearchAnalytics
import org.koin.core.parameter.a
import org.koin.core.scope.Scope

/**
 * Same service and repository pair as navigation analytics; parameters are ignored.
 */
object SearchAnalyticsFactory : ((Scope, a) -> SearchAnalytics) {
    override operator fun invoke(scope: Scope, parameters: a): SearchAnalytics =
        SearchAnalytics(
            analyticsService = scope.get(),
            analyticsRepository = scope.get(),
        )
}
