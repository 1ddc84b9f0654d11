package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.analytics.features.search.LandingPageAnalytics
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/** Koin factory for analytics tracking for the landing page. */
internal object LandingPageAnalyticsFactory : (Scope, DefinitionParameters) -> LandingPageAnalytics {

    /**
     * Resolved on each invocation, so a missing analyticsRepository definition surfaces only when this is
     * first requested.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): LandingPageAnalytics {
        return LandingPageAnalytics(
            analyticsService = scope.get(),
            analyticsRepository = scope.get()
        )
    }
}
