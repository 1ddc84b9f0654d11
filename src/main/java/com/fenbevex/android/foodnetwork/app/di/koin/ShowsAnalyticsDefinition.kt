/*
 * Koin definition, visible only within this module, that builds ShowsAnalytics from the
 * unqualified AnalyticsService and AnalyticsRepository of the calling scope. The parameters are
 * ignored.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.analytics.AnalyticsService
import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import com.veltavo.fnplus.shared.analytics.features.home.ShowsAnalytics
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class ShowsAnalyticsDefinition : Function2<Scope, DefinitionParameters, ShowsAnalytics> {
   override fun invoke(
      scope: Scope,
      params: DefinitionParameters
   ): ShowsAnalytics {
      return ShowsAnalytics(
         scope.get(AnalyticsService::class, null, null),
         scope.get(AnalyticsRepository::class, null, null)
      )
   }

   companion object {
      /**
       * Static field holding the single shared instance for Java callers.
       */
      @JvmField
      val INSTANCE = ShowsAnalyticsDefinition()
   }
}
