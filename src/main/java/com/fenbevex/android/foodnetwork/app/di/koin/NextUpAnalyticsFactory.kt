package com.fenbevex.android.foodnetwork.app.di.koin

import com.fenbevex.android.foodnetwork.activities.classes.nextup.analytics.NextUpAnalytics
import org.koin.core.parameter.a
import org.koin.core.scope.Scope

/**
 * isLiveClass comes from the first caller-supplied parameter rather than the scope, so it can
 * differ per request.
 */
object NextUpAnalyticsFactory : ((Scope, a) -> NextUpAnalytics) {
    override operator fun invoke(scope: Scope, parameters: a): NextUpAnalytics =
        NextUpAnalytics(
            systemUtils = scope.get(),
            analyticsService = scope.get(),
            isLiveClass = parameters.component1(),
        )
}
