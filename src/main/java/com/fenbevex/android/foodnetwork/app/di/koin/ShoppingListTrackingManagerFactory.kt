package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.analytics.features.shopping.ShoppingListTrackingManager
import org.koin.core.parameter.a
import org.koin.core.scope.Scope

/**
 * Also needs the recipe enhanced tracker, so that type must be resolvable from this scope too.
 */
object ShoppingListTrackingManagerFactory : ((Scope, a) -> ShoppingListTrackingManager) {
    override operator fun invoke(scope: Scope, parameters: a): ShoppingListTrackingManager =
        ShoppingListTrackingManager(
            analyticsService = scope.get(),
            analyticsRepository = scope.get(),
            recipeEnhancedTracker = scope.get(),
        )
}
