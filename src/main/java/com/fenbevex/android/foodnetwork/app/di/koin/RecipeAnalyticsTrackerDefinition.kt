/*
 * Koin definition that builds a RecipeAnalyticsTracker from the scope's unqualified
 * AnalyticsService and AnalyticsRepository, resolved in that order. Koin throws if either one
 * lacks a definition.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.analytics.AnalyticsService
import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import com.fenbevex.android.foodnetwork.activities.recipe.analytics.RecipeAnalyticsTracker
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class RecipeAnalyticsTrackerDefinition : Function2<Scope, DefinitionParameters, RecipeAnalyticsTracker> {
   override fun invoke(
      scope: Scope,
      params: DefinitionParameters
   ): RecipeAnalyticsTracker {
      return RecipeAnalyticsTracker(
         scope.get(AnalyticsService::class, null, null),
         scope.get(AnalyticsRepository::class, null, null)
      )
   }

   companion object {
      /**
       * Static field so Java module setup can pass this shared instance.
       */
      @JvmField
      val INSTANCE = RecipeAnalyticsTrackerDefinition()
   }
}
