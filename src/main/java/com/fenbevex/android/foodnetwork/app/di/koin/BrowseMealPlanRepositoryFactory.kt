/*
 * Builds the repository for browsing meal plans from dependencies resolved from the scope. It
 * receives the recipeNoteService property of the GraphQL service rather than the service itself.
 * It also receives the Boolean and String subjects registered as mealPlanLoading and
 * mealPlanError, which the meal-plan and curated repository factories and the hub request by the
 * same names.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.network.FnPlusApi
import com.veltavo.fnplus.shared.network.model.common.LandingPageModelMapper
import com.veltavo.fnplus.shared.network.repositories.config.ConfigRepository
import com.veltavo.fnplus.shared.network.repositories.mealplan.BrowseMealPlanRepository
import com.veltavo.fnplus.shared.network.services.GraphQLApiService

import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object BrowseMealPlanRepositoryFactory {
    /**
     * Arguments are positional, so their order must match the repository constructor's parameter
     * order.
     */
    val instance: (scope: Scope, parametersHolder: DefinitionParameters) -> BrowseMealPlanRepository = {
            scope, parametersHolder
        ->
        BrowseMealPlanRepository(
            scope.get<GraphQLApiService>().recipeNoteService,
            scope.get<BehaviorSubject<Boolean>>(named("mealPlanLoading")),
            scope.get<PublishSubject<String>>(named("mealPlanError")),
            scope.get<LandingPageModelMapper>(),
            scope.get<ConfigRepository>(),
            scope.get<FnPlusApi>()
        )
    }
}
