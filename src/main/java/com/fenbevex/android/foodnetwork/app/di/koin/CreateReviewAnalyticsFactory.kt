/*
 * Builds review creation analytics from the service and repository in the current scope and a
 * recipe detail repository taken from a separate, named Koin scope.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.analytics.features.reviews.CreateReviewAnalytics
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object CreateReviewAnalyticsFactory : ((Scope, DefinitionParameters) -> CreateReviewAnalytics) {
    /**
     * The fixed id makes every call share one recipe detail scope, which getScope then looks up
     * again by that id; this factory never closes it.
     */
    override operator fun invoke(scope: Scope, parameters: DefinitionParameters): CreateReviewAnalytics =
        CreateReviewAnalytics(
            analyticsService = scope.get(),
            analyticsRepository = scope.get(),
            // Resolved from the recipe detail scope, which is created on demand
            recipeDetailAnalyticsRepository = scope.getKoin().getOrCreateScope(
                "recipe_detail_scope_id",
                named(name = "recipe_detail_scope_name")
            )
                .getScope("recipe_detail_scope_id")
                .get(),
        )
}
