/*
 * Builds AddRecipesFromSavesAnalytics for Koin from the AnalyticsService and AnalyticsRepository
 * resolved in the requesting scope, and ignores the definition parameters.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import com.veltavo.fnplus.shared.analytics.AnalyticsService
import com.veltavo.fnplus.shared.analytics.features.mealplanning.AddRecipesFromSavesAnalytics
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class AddRecipesFromSavesAnalyticsDefinition : Function2<Scope, DefinitionParameters, AddRecipesFromSavesAnalytics> {
    /**
     * Koin's get throws if either dependency has no registered definition, so both must be
     * declared before this runs.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): AddRecipesFromSavesAnalytics =
        AddRecipesFromSavesAnalytics((scope.get<AnalyticsService>()), (scope.get<AnalyticsRepository>()))
}
