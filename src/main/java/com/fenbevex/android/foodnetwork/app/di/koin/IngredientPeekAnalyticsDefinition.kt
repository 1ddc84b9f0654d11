/*
 * Produces IngredientPeekAnalytics for Koin, wiring in the AnalyticsService and
 * AnalyticsRepository from the requesting scope while ignoring definition parameters.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import com.veltavo.fnplus.shared.analytics.AnalyticsService
import com.veltavo.fnplus.shared.analytics.features.details.IngredientPeekAnalytics
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class IngredientPeekAnalyticsDefinition : Function2<Scope, DefinitionParameters, IngredientPeekAnalytics> {
    /**
     * The service is resolved before the repository. Either lookup throws when its definition is
     * absent, so no partially built instance is returned.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): IngredientPeekAnalytics =
        IngredientPeekAnalytics((scope.get<AnalyticsService>()), (scope.get<AnalyticsRepository>()))
}
