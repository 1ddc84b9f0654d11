/*
 * Constructs AnalyticsParams from session and system utilities that Koin resolves from the given
 * scope.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.fenbevex.android.foodnetwork.util.AnalyticsParams
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/** Koin single definition for AnalyticsParams. */
internal object AnalyticsParamsFactory: (Scope, DefinitionParameters) -> AnalyticsParams {

    /**
     * The definition parameters are unused, and both arguments come only from scope.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): AnalyticsParams {
        return AnalyticsParams(
            sessionUtils = scope.get(),
            systemUtils = scope.get()
        )
    }
}
