/*
 * Builds ShowAnalytics for Koin with just an analytics service resolved from the given scope.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.analytics.features.show.ShowAnalytics
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/** Factory for [ShowAnalytics]. */
internal object ShowAnalyticsFactory : (Scope, DefinitionParameters) -> ShowAnalytics {

    override fun invoke(scope: Scope, params: DefinitionParameters): ShowAnalytics {
        // Only analyticsService is resolved, so that is the sole definition this factory needs.
        return ShowAnalytics(
            analyticsService = scope.get()
        )
    }
}
