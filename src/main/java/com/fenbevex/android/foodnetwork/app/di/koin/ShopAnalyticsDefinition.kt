/*
 * Builds ShopAnalytics for Koin by resolving AnalyticsService and AnalyticsRepository from the
 * requesting scope; parameters are ignored.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import com.veltavo.fnplus.shared.analytics.AnalyticsService
import com.veltavo.fnplus.shared.analytics.ecommerce.ShopAnalytics
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class ShopAnalyticsDefinition : Function2<Scope, DefinitionParameters, ShopAnalytics> {
    /**
     * If either type lacks a Koin definition, get throws and no ShopAnalytics is created.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): ShopAnalytics =
        ShopAnalytics((scope.get<AnalyticsService>()), (scope.get<AnalyticsRepository>()))
}
