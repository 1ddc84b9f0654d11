/*
 * Builds a CookingStepsViewModel for Koin from one caller-supplied CollectionItem plus seven
 * dependencies resolved from the scope.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.fenbevex.android.foodnetwork.activities.sxs.CookingStepsViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CookingStepsViewModelDefinition : (Scope, DefinitionParameters) -> CookingStepsViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CookingStepsViewModel {
        // Destructuring reads the first definition parameter, so callers must pass a
        // CollectionItem first via parametersOf.
        val (collectionItem: CollectionItem) = parameters
        // The arguments are positional, so each scope.get() infers its type from the constructor
        // slot it fills. Reordering the constructor changes what gets resolved here.
        return CookingStepsViewModel(
            collectionItem,
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
