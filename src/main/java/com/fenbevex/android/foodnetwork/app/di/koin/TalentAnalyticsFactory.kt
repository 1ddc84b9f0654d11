package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.analytics.features.details.TalentAnalytics
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/** Koin factory for analytics tracking for talent screen. */
internal object TalentAnalyticsFactory : (Scope, DefinitionParameters) -> TalentAnalytics {

    /**
     * Requires analyticsService and analyticsRepository definitions reachable from this scope; otherwise Koin
     * throws when resolving.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): TalentAnalytics {
        return TalentAnalytics(
            analyticsService = scope.get(),
            repository = scope.get()
        )
    }
}
