/*
 * Creates a MyMealPlanMapper for Koin, resolving its single constructor dependency from the scope
 * by inferred type.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.network.model.mealplan.MyMealPlanMapper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

fun MyMealPlanMapper(scope: Scope, params: DefinitionParameters): MyMealPlanMapper = MyMealPlanMapper(scope.get())
