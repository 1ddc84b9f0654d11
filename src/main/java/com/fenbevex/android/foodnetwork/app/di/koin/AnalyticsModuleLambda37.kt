package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.analytics.AnalyticsService
import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import com.fenbevex.android.foodnetwork.activities.recipe.analytics.RecipeAnalyticsTracker
import org.koin.core.parameter.a
import org.koin.core.scope.Scope

/**
 * Koin definition for RecipeAnalyticsTracker, a separate type from RecipeAnalyticsTracker2.
 */
class AnalyticsModuleLambda37 : Function2<Scope, a, RecipeAnalyticsTracker> {
   override fun invoke(
      scope: Scope,
      params: a
   ): RecipeAnalyticsTracker {
      // Arguments follow the constructor order: AnalyticsService first, then AnalyticsRepository.
      return RecipeAnalyticsTracker(
         scope.f(AnalyticsService::class, null, null),
         scope.f(AnalyticsRepository::class, null, null)
      )
   }

   companion object {
      /**
       * The class holds no state, so one shared instance serves every call.
       */
      @JvmField
      val INSTANCE = AnalyticsModuleLambda37()
   }
}
