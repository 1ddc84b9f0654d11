/*
 * Builds the meal-plan repository from dependencies resolved from the Koin scope when the lambda
 * runs: the GraphQL recipeNoteService, four named subjects, a clock and two mappers.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.network.model.mealplan.MyMealPlanMapper
import com.veltavo.fnplus.shared.network.model.mealplan.ScheduleDetailsMapper
import com.veltavo.fnplus.shared.network.repositories.mealplan.MealPlanRepository
import com.veltavo.fnplus.shared.network.repositories.mealplan.cacheing.MealPlanCacheEntry
import com.veltavo.fnplus.shared.network.repositories.mealplan.cacheing.SystemClock2
import com.veltavo.fnplus.shared.network.services.GraphQLApiService

import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object MealPlanRepositoryFactory {
    /**
     * The cache subject named mealPlan, the Long subject named mealPlanChanged and the shared
     * loading and error subjects must be registered under exactly these names and types. Otherwise
     * resolution fails the first time the repository is built.
     */
    val instance: (scope: Scope, parametersHolder: DefinitionParameters) -> MealPlanRepository = { scope, parametersHolder
        ->
        MealPlanRepository(
            scope.get<GraphQLApiService>().recipeNoteService,
            scope.get<BehaviorSubject<MealPlanCacheEntry>>(named("mealPlan")),
            scope.get<BehaviorSubject<Boolean>>(named("mealPlanLoading")),
            scope.get<PublishSubject<Long>>(named("mealPlanChanged")),
            scope.get<PublishSubject<String>>(named("mealPlanError")),
            scope.get<SystemClock2>(),
            scope.get<MyMealPlanMapper>(),
            scope.get<ScheduleDetailsMapper>()
        )
    }
}
