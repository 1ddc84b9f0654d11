/*
 * Creates a new String PublishSubject on each call, with no initial or replayed value; the scope
 * and parameters are unused.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import io.reactivex.subjects.PublishSubject

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object StringPublishSubjectFactory {
    val instance: (scope: Scope, parametersHolder: DefinitionParameters) -> PublishSubject<String> = {
        scope, parametersHolder
        -> PublishSubject.create()
    }
}
