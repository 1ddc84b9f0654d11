/*
 * Adapts the IngredientSearchAnalytics constructor to the (Scope, DefinitionParameters) function
 * shape, so a Koin module can register it directly as a definition.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import com.veltavo.fnplus.shared.analytics.AnalyticsService
import com.veltavo.fnplus.shared.analytics.features.search.IngredientSearchAnalytics
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Builds an IngredientSearchAnalytics from the scope's AnalyticsService and AnalyticsRepository;
 * params are never read.
 */
internal class IngredientSearchAnalyticsDefinition : Function2<Scope, DefinitionParameters, IngredientSearchAnalytics> {
    /**
     * Each invocation builds a new instance. Whether that instance is reused depends on whether
     * the module registers this function as single or factory, and a failed get throws before
     * construction.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): IngredientSearchAnalytics =
        IngredientSearchAnalytics((scope.get<AnalyticsService>()), (scope.get<AnalyticsRepository>()))
}
