/*
 * Creates a MealPlanScheduleMapper, resolving its one constructor dependency from the Koin scope
 * by the type the constructor declares.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.network.model.mealplan.MealPlanScheduleMapper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

fun MealPlanScheduleMapper(scope: Scope, params: DefinitionParameters): MealPlanScheduleMapper = MealPlanScheduleMapper(scope.get())
