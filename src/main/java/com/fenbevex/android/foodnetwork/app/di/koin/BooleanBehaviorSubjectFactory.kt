/*
 * Supplies a new BehaviorSubject of Boolean on each call, holding no initial value; both lambda
 * arguments are ignored.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import io.reactivex.subjects.BehaviorSubject

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object BooleanBehaviorSubjectFactory {
    val instance: (scope: Scope, parametersHolder: DefinitionParameters) -> BehaviorSubject<Boolean> = {
            scope, parametersHolder
    -> BehaviorSubject.create()
    }
}
