/*
 * Constructs RecipeSaveAnalytics for Koin from the scope's AnalyticsService and
 * AnalyticsRepository, without reading the definition parameters.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import com.veltavo.fnplus.shared.analytics.AnalyticsService
import com.veltavo.fnplus.shared.analytics.features.save.RecipeSaveAnalytics
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class RecipeSaveAnalyticsDefinition : Function2<Scope, DefinitionParameters, RecipeSaveAnalytics> {
    /**
     * Resolution throws if either dependency is undeclared. The service is looked up before the
     * repository and passed in that order.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): RecipeSaveAnalytics =
        RecipeSaveAnalytics((scope.get<AnalyticsService>()), (scope.get<AnalyticsRepository>()))
}
