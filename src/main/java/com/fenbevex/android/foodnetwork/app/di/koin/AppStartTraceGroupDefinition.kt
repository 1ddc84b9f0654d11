/*
 * Constructs a new AppStartTraceGroup each time Koin invokes it; it has no dependencies, so
 * neither the scope nor the parameters are read.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.analytics.reporters.newrelic.AppStartTraceGroup
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class AppStartTraceGroupDefinition : Function2<Scope, DefinitionParameters, AppStartTraceGroup> {
    override fun invoke(scope: Scope, params: DefinitionParameters): AppStartTraceGroup =
        AppStartTraceGroup()
}
