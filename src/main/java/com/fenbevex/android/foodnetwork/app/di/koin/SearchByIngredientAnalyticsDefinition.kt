/*
 * Wraps the analytics service and repository resolved from the calling Koin scope in a new
 * SearchByIngredientAnalytics.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import com.veltavo.fnplus.shared.analytics.AnalyticsService
import com.veltavo.fnplus.shared.analytics.features.search.SearchByIngredientAnalytics
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * SearchByIngredientAnalytics takes the service first and the repository second; the params
 * argument goes unused.
 */
internal class SearchByIngredientAnalyticsDefinition : Function2<Scope, DefinitionParameters, SearchByIngredientAnalytics> {
    /**
     * Arguments evaluate left to right, so the service resolves first; if either registration is
     * missing, this call throws and nothing is built.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): SearchByIngredientAnalytics =
        SearchByIngredientAnalytics((scope.get<AnalyticsService>()), (scope.get<AnalyticsRepository>()))
}
