package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.analytics.features.reviews.CreateReviewAnalytics
import org.koin.core.parameter.a
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * Only the recipe detail repository goes through the recipe detail scope id and name; the other
 * two dependencies resolve directly from the given scope.
 */
object CreateReviewAnalyticsFactory : ((Scope, a) -> CreateReviewAnalytics) {
    override operator fun invoke(scope: Scope, parameters: a): CreateReviewAnalytics =
        CreateReviewAnalytics(
            analyticsService = scope.get(),
            analyticsRepository = scope.get(),
            // Resolved from the recipe detail scope, which is created on demand
            recipeDetailAnalyticsRepository = scope.i().e(
                "recipe_detail_scope_id",
                named(name = "recipe_detail_scope_name")
            )
                .j("recipe_detail_scope_id")
                .get(),
        )
}
