/*
 * Koin definition, visible only inside this module, that builds EmptyHomeAnalytics from the
 * scope's default AnalyticsService and AnalyticsRepository. The passed parameters are ignored.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.analytics.AnalyticsService
import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import com.veltavo.fnplus.shared.analytics.features.home.EmptyHomeAnalytics
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class EmptyHomeAnalyticsDefinition : Function2<Scope, DefinitionParameters, EmptyHomeAnalytics> {
   override fun invoke(
      scope: Scope,
      params: DefinitionParameters
   ): EmptyHomeAnalytics {
      return EmptyHomeAnalytics(
         scope.get(AnalyticsService::class, null, null),
         scope.get(AnalyticsRepository::class, null, null)
      )
   }

   companion object {
      /**
       * Static field so Java callers reuse one stateless instance.
       */
      @JvmField
      val INSTANCE = EmptyHomeAnalyticsDefinition()
   }
}
