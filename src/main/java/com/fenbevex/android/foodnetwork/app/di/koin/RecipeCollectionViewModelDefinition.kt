/*
 * Assembles a RecipeCollectionViewModel with every one of its five constructor arguments taken
 * from the Koin scope.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.fenbevex.android.foodnetwork.activities.collection.RecipeCollectionViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object RecipeCollectionViewModelDefinition :
    Function2<Scope, DefinitionParameters, RecipeCollectionViewModel> {
    /**
     * This makes five lookups, one per constructor parameter in order, and if any type is
     * unregistered the failure shows up when the ViewModel is requested, not at compile time.
     */
    override fun invoke(scope: Scope, parameterList: DefinitionParameters): RecipeCollectionViewModel =
        RecipeCollectionViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
        )
}
