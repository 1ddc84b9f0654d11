/*
 * Builds an AnalyticsService inside a Koin definition, resolving both of its constructor arguments
 * from the given scope by their inferred parameter types.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.analytics.AnalyticsService
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object AnalyticsServiceFactory : (Scope, DefinitionParameters) -> AnalyticsService {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AnalyticsService = AnalyticsService(
        scope.get(),
        scope.get(),
    )
}
