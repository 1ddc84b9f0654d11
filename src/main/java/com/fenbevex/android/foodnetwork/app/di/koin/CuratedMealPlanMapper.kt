/*
 * Creates a CuratedMealPlanMapper for Koin, looking up each of its two constructor arguments in
 * the scope by the parameter's type.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.network.model.mealplan.CuratedMealPlanMapper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

fun CuratedMealPlanMapper(scope: Scope, params: DefinitionParameters): CuratedMealPlanMapper = CuratedMealPlanMapper(scope.get(), scope.get())
