/*
 * Creates an empty BehaviorSubject of MealPlanCacheEntry on each call; once an entry is emitted,
 * each later subscriber first receives the most recent one.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.network.repositories.mealplan.cacheing.MealPlanCacheEntry

import io.reactivex.subjects.BehaviorSubject

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object MealPlanCacheSubjectFactory {
    val instance: (scope: Scope, parametersHolder: DefinitionParameters) -> BehaviorSubject<MealPlanCacheEntry> = {
        scope, parametersHolder
        -> BehaviorSubject.create()
    }
}
