/*
 * Builds the shopping list tracking manager with the analytics service, repository and recipe
 * details tracking manager, all taken from the passed scope rather than the named recipe detail
 * scope that CreateReviewAnalyticsFactory opens.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.analytics.features.shopping.ShoppingListTrackingManager
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ShoppingListTrackingManagerFactory : ((Scope, DefinitionParameters) -> ShoppingListTrackingManager) {
    override operator fun invoke(scope: Scope, parameters: DefinitionParameters): ShoppingListTrackingManager =
        ShoppingListTrackingManager(
            analyticsService = scope.get(),
            analyticsRepository = scope.get(),
            recipeDetailsTrackingManager = scope.get(),
        )
}
