/*
 * Koin definition, visible only within this module, that builds RecipesAnalytics from the scope's
 * default AnalyticsService and AnalyticsRepository. It ignores the definition parameters.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.analytics.AnalyticsService
import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import com.veltavo.fnplus.shared.analytics.features.home.RecipesAnalytics
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class RecipesAnalyticsDefinition : Function2<Scope, DefinitionParameters, RecipesAnalytics> {
   override fun invoke(
      scope: Scope,
      params: DefinitionParameters
   ): RecipesAnalytics {
      return RecipesAnalytics(
         scope.get(AnalyticsService::class, null, null),
         scope.get(AnalyticsRepository::class, null, null)
      )
   }

   companion object {
      /**
       * Static field so Java callers reuse one stateless instance.
       */
      @JvmField
      val INSTANCE = RecipesAnalyticsDefinition()
   }
}
