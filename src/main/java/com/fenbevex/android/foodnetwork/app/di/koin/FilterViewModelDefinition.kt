/*
 * Builds a FilterViewModel for Koin from repositories resolved in the given scope and leaves the
 * definition parameters unread.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.fenbevex.android.foodnetwork.activities.preferences.PreferencesRepository
import com.fenbevex.android.foodnetwork.activities.search.filter.FilterViewModel
import com.fenbevex.android.foodnetwork.repositories.IngredientSuggestionsRepository
import com.fenbevex.android.foodnetwork.repositories.SearchRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object FilterViewModelDefinition : (Scope, DefinitionParameters) -> FilterViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): FilterViewModel {
        // The arguments are positional with explicit type arguments, so each lookup is fixed by
        // the type written here rather than inferred. Any change to the constructor's order or
        // types must be mirrored in this list.
        return FilterViewModel(
            scope.get<SearchRepository>(),
            scope.get<SearchRepository>(),
            scope.get<PreferencesRepository>(),
            scope.get<IngredientSuggestionsRepository>(),
        )
    }
}
