/*
 * Builds OnTvAnalytics for Koin from the scope's AnalyticsService and AnalyticsRepository;
 * definition parameters are ignored.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import com.veltavo.fnplus.shared.analytics.AnalyticsService
import com.veltavo.fnplus.shared.analytics.ontv.OnTvAnalytics
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class OnTvAnalyticsDefinition : Function2<Scope, DefinitionParameters, OnTvAnalytics> {
    /**
     * Koin throws here if either dependency is unregistered, so both must be declared in a loaded
     * module.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): OnTvAnalytics =
        OnTvAnalytics((scope.get<AnalyticsService>()), (scope.get<AnalyticsRepository>()))
}
