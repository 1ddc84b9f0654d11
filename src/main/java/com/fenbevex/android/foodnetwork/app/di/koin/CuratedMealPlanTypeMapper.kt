/*
 * Creates a CuratedMealPlanTypeMapper through its no-argument constructor, so the scope supplies
 * nothing and each call yields a new instance.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.network.model.mealplan.CuratedMealPlanTypeMapper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

fun CuratedMealPlanTypeMapper(scope: Scope, params: DefinitionParameters): CuratedMealPlanTypeMapper = CuratedMealPlanTypeMapper()
