/*
 * Creates SkillsAnalyticsTracker for Koin, passing in the AnalyticsService and AnalyticsRepository
 * resolved from the scope and disregarding definition parameters.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import com.veltavo.fnplus.shared.analytics.AnalyticsService
import com.veltavo.fnplus.shared.analytics.skill.SkillsAnalyticsTracker
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class SkillsAnalyticsTrackerDefinition : Function2<Scope, DefinitionParameters, SkillsAnalyticsTracker> {
    /**
     * Koin throws on either lookup when that type is not registered, so both definitions must be
     * loaded first.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): SkillsAnalyticsTracker =
        SkillsAnalyticsTracker((scope.get<AnalyticsService>()), (scope.get<AnalyticsRepository>()))
}
