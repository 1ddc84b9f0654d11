/*
 * Builds a PlaybackErrorReporter around a newRelicReporter that Koin resolves from the scope
 * passed to invoke.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.fenbevex.android.foodnetwork.util.PlaybackErrorReporter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/** Koin factory for [PlaybackErrorReporter]. */
internal object PlaybackErrorReporterFactory : (Scope, DefinitionParameters) -> PlaybackErrorReporter {

    override fun invoke(scope: Scope, params: DefinitionParameters): PlaybackErrorReporter {
        // That reporter is its only dependency, so only its definition must be registered.
        return PlaybackErrorReporter(
            newRelicReporter = scope.get()
        )
    }
}
