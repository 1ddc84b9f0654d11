/*
 * Supplies PreferencesTracker to Koin, constructed from the AnalyticsService and
 * AnalyticsRepository found in the scope; the definition parameters play no part.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import com.veltavo.fnplus.shared.analytics.AnalyticsService
import com.fenbevex.android.foodnetwork.activities.preferences.PreferencesTracker
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class PreferencesTrackerDefinition : Function2<Scope, DefinitionParameters, PreferencesTracker> {
    /**
     * Each get call throws when its type has no definition, so a missing registration surfaces at
     * injection time.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): PreferencesTracker =
        PreferencesTracker((scope.get<AnalyticsService>()), (scope.get<AnalyticsRepository>()))
}
