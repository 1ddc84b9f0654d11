/*
 * Creates a RecipeMapper through its no-argument constructor, so nothing is taken from the scope.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.network.model.mealplan.RecipeMapper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

fun RecipeMapper(scope: Scope, params: DefinitionParameters): RecipeMapper = RecipeMapper()
