package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.analytics.features.collection.RecipeCollectionAnalytics
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/** Koin factory for analytics tracking for the recipe collection screen. */
internal object RecipeCollectionAnalyticsFactory : (Scope, DefinitionParameters) -> RecipeCollectionAnalytics {

    /**
     * Each call builds a new instance; whether one is shared depends on how this definition is
     * registered.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): RecipeCollectionAnalytics {
        return RecipeCollectionAnalytics(
            analyticsService = scope.get(),
            userLog = scope.get()
        )
    }
}
