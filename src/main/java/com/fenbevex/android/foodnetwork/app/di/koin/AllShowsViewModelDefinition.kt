/*
 * Builds an AllShowsViewModel for Koin from dependencies already registered in the calling scope.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.fenbevex.android.foodnetwork.activities.shows.allshows.AllShowsViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AllShowsViewModelDefinition : Function2<Scope, DefinitionParameters, AllShowsViewModel> {
    /**
     * Each scope.get() infers the type to look up from the constructor parameter it fills, so both
     * arguments are resolved by type.
     */
    override fun invoke(scope: Scope, parameterList: DefinitionParameters): AllShowsViewModel =
        AllShowsViewModel(
            scope.get(),
            scope.get(),
        )
}
