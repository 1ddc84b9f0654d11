/*
 * Builds a RecipeBoxRepository from two dependencies resolved by type and a third resolved by the
 * qualifier "universalSavesVersion"; recipeBoxRepositoryScope uses it as a scoped definition.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.network.repositories.save.RecipeBoxRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

fun RecipeBoxRepository(scope: Scope, params: DefinitionParameters): RecipeBoxRepository = RecipeBoxRepository(scope.get(), scope.get(), scope.get(named("universalSavesVersion")))
