/*
 * Builds CourseDetailsAnalytics for Koin and resolves its analytics service and link data
 * repository from the invoking scope.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.analytics.features.classes.CourseDetailsAnalytics
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/** Koin factory for analytics tracking for course details screen. */
internal object CourseDetailsAnalyticsFactory : (Scope, DefinitionParameters) -> CourseDetailsAnalytics {

    override fun invoke(scope: Scope, params: DefinitionParameters): CourseDetailsAnalytics {
        // Both arguments are resolved at call time, so a missing definition shows up only when
        // CourseDetailsAnalytics is first requested.
        return CourseDetailsAnalytics(
            analyticsService = scope.get(),
            analyticsLinkDataRepository = scope.get()
        )
    }
}
