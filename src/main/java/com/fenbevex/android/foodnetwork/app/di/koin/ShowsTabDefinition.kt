/*
 * Constructs a ShowsTab for Koin from seventeen dependencies, all of which are resolved from the
 * scope.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.fenbevex.android.foodnetwork.fragments.home.explore.tab.shows.ShowsTab
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ShowsTabDefinition : Function2<Scope, DefinitionParameters, ShowsTab> {
    /**
     * Each of the seventeen get() calls resolves the type of the constructor parameter at the same
     * position, so the number of calls must match the constructor's parameter count. A missing
     * registration for any single type aborts the whole construction.
     */
    override fun invoke(scope: Scope, parameterList: DefinitionParameters): ShowsTab =
        ShowsTab(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
        )
}
