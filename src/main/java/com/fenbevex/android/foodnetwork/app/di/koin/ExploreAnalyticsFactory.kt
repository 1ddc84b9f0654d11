package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.analytics.features.payments.ExploreAnalytics
import org.koin.core.parameter.a
import org.koin.core.scope.Scope

/**
 * Resolves the same service and receipt helper pair as the Amazon bundle explore feature.
 */
object ExploreAnalyticsFactory : ((Scope, a) -> ExploreAnalytics) {
    override operator fun invoke(scope: Scope, parameters: a): ExploreAnalytics =
        ExploreAnalytics(
            analyticsService = scope.get(),
            receiptUserIqHelper = scope.get(),
        )
}
