package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.analytics.features.classes.ClassDetailsTracker
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/** Koin factory for [ClassDetailsTracker]. */
internal object ClassDetailsTrackerFactory : (Scope, DefinitionParameters) -> ClassDetailsTracker {

    /**
     * analyticsService and repository are resolved on each call, not when this object is first
     * loaded.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): ClassDetailsTracker {
        return ClassDetailsTracker(
            analyticsService = scope.get(),
            repository = scope.get()
        )
    }
}
