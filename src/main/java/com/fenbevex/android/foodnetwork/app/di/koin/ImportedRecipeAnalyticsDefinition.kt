/*
 * Creates ImportedRecipeAnalytics for Koin by resolving AnalyticsService and AnalyticsRepository
 * from the scope that requests it; any definition parameters passed in are unused.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import com.veltavo.fnplus.shared.analytics.AnalyticsService
import com.veltavo.fnplus.shared.analytics.features.mealplanning.ImportedRecipeAnalytics
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class ImportedRecipeAnalyticsDefinition : Function2<Scope, DefinitionParameters, ImportedRecipeAnalytics> {
    /**
     * Both get calls throw if their type is not registered, so resolution fails before the
     * constructor runs.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): ImportedRecipeAnalytics =
        ImportedRecipeAnalytics((scope.get<AnalyticsService>()), (scope.get<AnalyticsRepository>()))
}
