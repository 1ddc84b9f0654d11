/*
 * Creates LiveClassesVideoPreviewAnalyticsManager for Koin with one dependency, the
 * NewRelicReporter from the scope, rather than the service and repository pair the sibling
 * definitions use.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.analytics.features.classes.live.LiveClassesVideoPreviewAnalyticsManager
import com.veltavo.fnplus.shared.analytics.reporters.newrelic.NewRelicReporter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class LiveClassesVideoPreviewAnalyticsManagerDefinition : Function2<Scope, DefinitionParameters, LiveClassesVideoPreviewAnalyticsManager> {
    /**
     * Definition parameters are not read, so arguments supplied at injection time have no effect
     * on the result.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): LiveClassesVideoPreviewAnalyticsManager =
        LiveClassesVideoPreviewAnalyticsManager((scope.get<NewRelicReporter>()))
}
