/*
 * Builds a SearchViewModel3 for Koin from four dependencies resolved in the given scope and
 * ignores the definition parameters.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.fenbevex.android.foodnetwork.activities.search.SearchViewModel3
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SearchViewModel3Definition : (Scope, DefinitionParameters) -> SearchViewModel3 {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SearchViewModel3 {
        // With named arguments, each lookup's type comes from the parameter it is bound to, not
        // from its position in this list.
        return SearchViewModel3(
            searchRepository = scope.get(),
            trackingManager = scope.get(),
            itemStateRepository = scope.get(),
            newRelicReporter = scope.get(),
        )
    }
}
