/*
 * Creates a ScheduleDetailsMapper for Koin, resolving its one constructor dependency from the
 * given scope by the expected type.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.network.model.mealplan.ScheduleDetailsMapper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

fun ScheduleDetailsMapper(scope: Scope, params: DefinitionParameters): ScheduleDetailsMapper = ScheduleDetailsMapper(scope.get())
