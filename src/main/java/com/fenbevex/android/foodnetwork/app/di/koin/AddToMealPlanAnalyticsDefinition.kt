/*
 * Adapts the AddToMealPlanAnalytics constructor to the (Scope, DefinitionParameters) function
 * shape that a Koin module registers, resolving both dependencies from the scope at lookup time.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import com.veltavo.fnplus.shared.analytics.AnalyticsService
import com.veltavo.fnplus.shared.analytics.features.mealplanning.AddToMealPlanAnalytics
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Each call constructs a new AddToMealPlanAnalytics; AnalyticsService and AnalyticsRepository must
 * both be resolvable here.
 */
internal class AddToMealPlanAnalyticsDefinition : Function2<Scope, DefinitionParameters, AddToMealPlanAnalytics> {
    /**
     * The params argument is never read. Dependencies are resolved service first, then repository,
     * and a failed lookup throws before construction.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): AddToMealPlanAnalytics =
        AddToMealPlanAnalytics((scope.get<AnalyticsService>()), (scope.get<AnalyticsRepository>()))
}
