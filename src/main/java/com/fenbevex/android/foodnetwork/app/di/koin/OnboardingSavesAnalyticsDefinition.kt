/*
 * Creates OnboardingSavesAnalytics for Koin, resolving AnalyticsService and AnalyticsRepository
 * from the requesting scope and leaving the definition parameters unused.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import com.veltavo.fnplus.shared.analytics.AnalyticsService
import com.veltavo.fnplus.shared.analytics.features.save.OnboardingSavesAnalytics
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class OnboardingSavesAnalyticsDefinition : Function2<Scope, DefinitionParameters, OnboardingSavesAnalytics> {
    /**
     * The constructor takes the service first and the repository second. A lookup for an
     * undeclared type throws instead of returning null.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): OnboardingSavesAnalytics =
        OnboardingSavesAnalytics((scope.get<AnalyticsService>()), (scope.get<AnalyticsRepository>()))
}
