/*
 * Koin definition that builds RecipePlayerAnalytics from the scope's unqualified AnalyticsService
 * alone. It needs no AnalyticsRepository, and the parameters go unused.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.analytics.AnalyticsService
import com.veltavo.fnplus.shared.analytics.features.player.RecipePlayerAnalytics
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class RecipePlayerAnalyticsDefinition : Function2<Scope, DefinitionParameters, RecipePlayerAnalytics> {
   override fun invoke(scope: Scope, params: DefinitionParameters): RecipePlayerAnalytics {
      return RecipePlayerAnalytics(scope.get(AnalyticsService::class, null, null))
   }

   companion object {
      /**
       * Static field holding the single stateless instance for Java callers.
       */
      @JvmField
      val INSTANCE = RecipePlayerAnalyticsDefinition()
   }
}
