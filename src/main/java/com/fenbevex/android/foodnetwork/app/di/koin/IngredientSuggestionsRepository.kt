/*
 * Builds an IngredientSuggestionsRepository, pulling both constructor arguments from the Koin
 * scope by type; Koin fails resolution if either has no definition.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.fenbevex.android.foodnetwork.repositories.IngredientSuggestionsRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

fun IngredientSuggestionsRepository(scope: Scope, params: DefinitionParameters): IngredientSuggestionsRepository = IngredientSuggestionsRepository(scope.get(), scope.get())
