/*
 * Builds RecipeCollectionAnalyticsTracker for Koin and takes its analytics service and repository
 * from the scope that calls invoke.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.analytics.features.collection.RecipeCollectionAnalyticsTracker
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/** Koin factory for analytics tracking for the recipe collection screen. */
internal object RecipeCollectionAnalyticsFactory : (Scope, DefinitionParameters) -> RecipeCollectionAnalyticsTracker {

    override fun invoke(scope: Scope, params: DefinitionParameters): RecipeCollectionAnalyticsTracker {
        // Both dependencies are looked up by type on every call, and the params list is never
        // read.
        return RecipeCollectionAnalyticsTracker(
            analyticsService = scope.get(),
            repository = scope.get()
        )
    }
}
