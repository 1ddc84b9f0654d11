/*
 * Builds a RecipeDetailsNavRepository for Koin, resolving its single constructor dependency from
 * the given scope by inferred type.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.fenbevex.android.foodnetwork.repositories.RecipeDetailsNavRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

fun RecipeDetailsNavRepository(scope: Scope, params: DefinitionParameters): RecipeDetailsNavRepository = RecipeDetailsNavRepository(scope.get())
