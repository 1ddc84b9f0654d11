/*
 * Creates a RecipeUIItemMapper for Koin, resolving its one constructor dependency from the given
 * scope by the expected type.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.fenbevex.android.foodnetwork.models.dto.singlerecipe.RecipeUIItemMapper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

fun RecipeUIItemMapper(scope: Scope, params: DefinitionParameters): RecipeUIItemMapper = RecipeUIItemMapper(scope.get())
