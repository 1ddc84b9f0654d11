/*
 * Supplies Koin with a DefaultRecipeViewModel that has no dependencies, so neither the scope nor
 * the parameters are read.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.fenbevex.android.foodnetwork.activities.recipe.DefaultRecipeViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object DefaultRecipeViewModelDefinition : Function2<Scope, DefinitionParameters, DefaultRecipeViewModel> {

    override fun invoke(scope: Scope, parameterSet: DefinitionParameters): DefaultRecipeViewModel {
        // Each call of invoke constructs a new instance.
        return DefaultRecipeViewModel()
    }
}
