/*
 * Gives Koin a class details analytics tracker built on the analytics service from the scope; each
 * call to invoke constructs a new tracker, and definition parameters go unused.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.analytics.features.classes.live.ClassDetailsAnalyticsTracker
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ClassDetailsAnalyticsTrackerFactory : ((Scope, DefinitionParameters) -> ClassDetailsAnalyticsTracker) {
    override operator fun invoke(scope: Scope, parameters: DefinitionParameters): ClassDetailsAnalyticsTracker =
        ClassDetailsAnalyticsTracker(
            analyticsService = scope.get(),
        )
}
