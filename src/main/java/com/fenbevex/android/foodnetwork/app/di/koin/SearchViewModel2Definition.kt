package com.fenbevex.android.foodnetwork.app.di.koin

import com.fenbevex.android.foodnetwork.activities.search.SearchViewModel2
import org.koin.core.parameter.a
import org.koin.core.scope.Scope

internal object SearchViewModel2Definition : (Scope, a) -> SearchViewModel2 {
    override fun invoke(scope: Scope, parameters: a): SearchViewModel2 {
        // Only analytics is resolved from the scope; passed parameters are ignored.
        return SearchViewModel2(
            analytics = scope.get(),
        )
    }
}
