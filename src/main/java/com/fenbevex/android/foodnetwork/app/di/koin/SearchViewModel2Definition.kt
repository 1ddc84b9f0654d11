/*
 * Builds a SearchViewModel2 for Koin and resolves only its tracking manager from the given scope;
 * the definition parameters go unread.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.fenbevex.android.foodnetwork.activities.search.SearchViewModel2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SearchViewModel2Definition : (Scope, DefinitionParameters) -> SearchViewModel2 {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SearchViewModel2 {
        return SearchViewModel2(
            trackingManager = scope.get(),
        )
    }
}
