/*
 * Builds payments explore analytics for Koin from the analytics service and receipt helper
 * resolved by type in the given scope, ignoring definition parameters.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.analytics.features.payments.ExploreAnalytics
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ExploreAnalyticsFactory : ((Scope, DefinitionParameters) -> ExploreAnalytics) {
    override operator fun invoke(scope: Scope, parameters: DefinitionParameters): ExploreAnalytics =
        ExploreAnalytics(
            analyticsService = scope.get(),
            receiptUserIqHelper = scope.get(),
        )
}
