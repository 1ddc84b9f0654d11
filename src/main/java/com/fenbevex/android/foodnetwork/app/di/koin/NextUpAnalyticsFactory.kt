/*
 * Creates next-up analytics from system utilities and the analytics service in the scope; isLive
 * is read from the first definition parameter, so callers must supply it when requesting the
 * instance.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.fenbevex.android.foodnetwork.activities.classes.nextup.analytics.NextUpAnalytics
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object NextUpAnalyticsFactory : ((Scope, DefinitionParameters) -> NextUpAnalytics) {
    override operator fun invoke(scope: Scope, parameters: DefinitionParameters): NextUpAnalytics =
        NextUpAnalytics(
            systemUtils = scope.get(),
            analyticsService = scope.get(),
            isLive = parameters.component1(),
        )
}
