/*
 * Koin definition that builds a RecipeAnalyticsTracker2 from the unqualified AnalyticsService and
 * AnalyticsRepository in the calling scope. It has the same shape as the RecipeAnalyticsTracker
 * definition, but its result type differs.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.analytics.AnalyticsService
import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import com.fenbevex.android.foodnetwork.activities.recipe.analytics.RecipeAnalyticsTracker2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class RecipeAnalyticsTracker2Definition : Function2<Scope, DefinitionParameters, RecipeAnalyticsTracker2> {
   override fun invoke(
      scope: Scope,
      params: DefinitionParameters
   ): RecipeAnalyticsTracker2 {
      return RecipeAnalyticsTracker2(
         scope.get(AnalyticsService::class, null, null),
         scope.get(AnalyticsRepository::class, null, null)
      )
   }

   companion object {
      /**
       * Static field holding the single stateless instance for Java callers.
       */
      @JvmField
      val INSTANCE = RecipeAnalyticsTracker2Definition()
   }
}
