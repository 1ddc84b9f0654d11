package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.analytics.features.classes.CourseDetailsAnalytics
import org.koin.core.parameter.a
import org.koin.core.scope.Scope

/** Koin factory for analytics tracking for course details screen. */
internal object CourseDetailsAnalyticsFactory : (Scope, a) -> CourseDetailsAnalytics {

    /**
     * Both dependencies must already be declared in the Koin graph, or this call throws during
     * resolution.
     */
    override fun invoke(scope: Scope, params: a): CourseDetailsAnalytics {
        return CourseDetailsAnalytics(
            analyticsService = scope.get(),
            userLog = scope.get()
        )
    }
}
