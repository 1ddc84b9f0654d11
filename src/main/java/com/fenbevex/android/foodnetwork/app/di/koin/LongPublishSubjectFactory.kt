/*
 * Creates a new PublishSubject of Long on each call; subscribers receive only values emitted after
 * they subscribe, with no replay.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import io.reactivex.subjects.PublishSubject

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object LongPublishSubjectFactory {
    val instance: (scope: Scope, parametersHolder: DefinitionParameters) -> PublishSubject<Long> = {
        scope, parametersHolder
        -> PublishSubject.create()
    }
}
