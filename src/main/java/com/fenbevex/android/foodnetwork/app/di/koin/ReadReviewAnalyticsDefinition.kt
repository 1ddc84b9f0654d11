package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.analytics.AnalyticsService
import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import com.veltavo.fnplus.shared.analytics.features.reviews.ReadReviewAnalytics
import com.veltavo.fnplus.shared.analytics.features.reviews.RecipeDetailAnalyticsRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * Koin definition for ReadReviewAnalytics, which needs a third dependency beyond the usual service
 * and repository.
 */
class ReadReviewAnalyticsDefinition : Function2<Scope, DefinitionParameters, ReadReviewAnalytics> {
   override fun invoke(
      scope: Scope,
      params: DefinitionParameters
   ): ReadReviewAnalytics {
      // The third argument is not taken from the passed scope but through the chain from
      // scope.getKoin(); both id literals there are identical.
      return ReadReviewAnalytics(
         scope.get(AnalyticsService::class, null, null),
         scope.get(AnalyticsRepository::class, null, null),
         // The recipe detail repository lives in the recipe detail scope
         scope.getKoin()
            .getOrCreateScope("recipe_detail_scope_id", named("recipe_detail_scope_name"))
            .getScope("recipe_detail_scope_id")
            .get(RecipeDetailAnalyticsRepository::class, null, null)
      )
   }

   companion object {
      /**
       * The class holds no state, so one shared instance serves every call.
       */
      @JvmField
      val INSTANCE = ReadReviewAnalyticsDefinition()
   }
}
