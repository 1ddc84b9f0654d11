/*
 * Gives Koin a factory function that resolves the analytics service and repository from the
 * requesting scope and passes them to a new PersonalRecipeAnalytics.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import com.veltavo.fnplus.shared.analytics.AnalyticsService
import com.veltavo.fnplus.shared.analytics.features.mealplanning.PersonalRecipeAnalytics
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Builds a PersonalRecipeAnalytics from the service and repository, in that order; params are
 * ignored.
 */
internal class PersonalRecipeAnalyticsDefinition : Function2<Scope, DefinitionParameters, PersonalRecipeAnalytics> {
    /**
     * Each call returns a fresh instance, and scope.get throws before construction if either
     * dependency is not registered.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): PersonalRecipeAnalytics =
        PersonalRecipeAnalytics((scope.get<AnalyticsService>()), (scope.get<AnalyticsRepository>()))
}
