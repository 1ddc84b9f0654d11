/*
 * Builds the curated meal-plan repository with the GraphQL recipeNoteService, its mapper, and the
 * subjects named mealPlanLoading and mealPlanError.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.network.model.mealplan.CuratedMealPlanMapper
import com.veltavo.fnplus.shared.network.repositories.mealplan.CuratedMealPlanRepository
import com.veltavo.fnplus.shared.network.services.GraphQLApiService

import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object CuratedMealPlanRepositoryFactory {
    /**
     * Looking the subjects up by name lets this repository report loading and errors through the
     * same instances the hub exposes, as long as Koin holds one instance per name.
     */
    val instance: (scope: Scope, parametersHolder: DefinitionParameters) -> CuratedMealPlanRepository = {
            scope, parametersHolder
        ->
        CuratedMealPlanRepository(
            scope.get<GraphQLApiService>().recipeNoteService,
            scope.get<CuratedMealPlanMapper>(),
            scope.get<BehaviorSubject<Boolean>>(named("mealPlanLoading")),
            scope.get<PublishSubject<String>>(named("mealPlanError"))
        )
    }
}
