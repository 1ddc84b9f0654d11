/*
 * Builds the hub that groups the personal, curated and browse meal-plan repositories and exposes
 * the shared loading and error streams.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.network.repositories.mealplan.BrowseMealPlanRepository
import com.veltavo.fnplus.shared.network.repositories.mealplan.CuratedMealPlanRepository
import com.veltavo.fnplus.shared.network.repositories.mealplan.MealPlanRepository
import com.veltavo.fnplus.shared.network.repositories.mealplan.MealPlanRepositoryHub

import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object MealPlanRepositoryHubFactory {
    /**
     * hide() wraps each subject as a plain Observable. Hub consumers can then observe loading and
     * error events but cannot cast back and emit into them, while the repositories keep the
     * writable subjects.
     */
    val instance: (scope: Scope, parametersHolder: DefinitionParameters) -> MealPlanRepositoryHub = {
            scope, parametersHolder
        ->
        MealPlanRepositoryHub(
            scope.get<MealPlanRepository>(),
            scope.get<CuratedMealPlanRepository>(),
            scope.get<BrowseMealPlanRepository>(),
            scope.get<BehaviorSubject<Boolean>>(named("mealPlanLoading")).hide(),
            scope.get<PublishSubject<String>>(named("mealPlanError")).hide()
        )
    }
}
