/*
 * Creates a new String PublishSubject on each call and ignores both lambda arguments; late
 * subscribers miss earlier emissions.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import io.reactivex.subjects.PublishSubject

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SavesStringPublishSubjectFactory {
    val instance: (scope: Scope, parametersHolder: DefinitionParameters) -> PublishSubject<String> = { scope, parametersHolder
        -> PublishSubject.create()
    }
}
