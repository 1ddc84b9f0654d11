/*
 * Koin factory for RecipeRepository; both constructor arguments are resolved from the scope, each
 * by the type its parameter declares.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.network.repositories.recipe.RecipeRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object RecipeRepositoryDefinition : (Scope, DefinitionParameters) -> RecipeRepository {
    override fun invoke(scope: Scope, parameterBag: DefinitionParameters) =
        RecipeRepository(scope.get(), scope.get())
}
