package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import com.veltavo.fnplus.shared.analytics.AnalyticsService
import com.veltavo.fnplus.shared.analytics.features.search.IngredientSearchAnalytics
import org.koin.core.parameter.a
import org.koin.core.scope.Scope

/**
 * Builds an IngredientSearchAnalytics from the scope's AnalyticsService and AnalyticsRepository;
 * params are never read.
 */
internal class AnalyticsModuleFactory71 : Function2<Scope, a, IngredientSearchAnalytics> {
    override fun invoke(scope: Scope, params: a): IngredientSearchAnalytics =
        IngredientSearchAnalytics((scope.get<AnalyticsService>()), (scope.get<AnalyticsRepository>()))
}
