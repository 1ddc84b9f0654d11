/*
 * Supplies HowToAnalytics to Koin, built from the scope's AnalyticsService and
 * AnalyticsRepository; definition parameters are ignored.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import com.veltavo.fnplus.shared.analytics.AnalyticsService
import com.veltavo.fnplus.shared.analytics.features.home.HowToAnalytics
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class HowToAnalyticsDefinition : Function2<Scope, DefinitionParameters, HowToAnalytics> {
    /**
     * Argument order matters: the service is passed first, then the repository. A missing
     * definition for either makes Koin throw.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): HowToAnalytics =
        HowToAnalytics((scope.get<AnalyticsService>()), (scope.get<AnalyticsRepository>()))
}
