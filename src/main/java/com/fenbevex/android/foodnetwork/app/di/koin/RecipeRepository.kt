/*
 * Builds a RecipeRepository from four constructor dependencies, each resolved from the Koin scope
 * by the type of its position.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.fenbevex.android.foodnetwork.repositories.RecipeRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

fun RecipeRepository(scope: Scope, params: DefinitionParameters): RecipeRepository = RecipeRepository(scope.get(), scope.get(), scope.get(), scope.get())
