/*
 * Koin definition, visible only within this module, that builds SubstitutionsAnalytics from the
 * scope's default AnalyticsService and AnalyticsRepository. Koin throws if either type is not
 * declared in that scope.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.analytics.AnalyticsService
import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import com.veltavo.fnplus.shared.analytics.features.details.SubstitutionsAnalytics
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class SubstitutionsAnalyticsDefinition : Function2<Scope, DefinitionParameters, SubstitutionsAnalytics> {
   override fun invoke(
      scope: Scope,
      params: DefinitionParameters
   ): SubstitutionsAnalytics {
      return SubstitutionsAnalytics(
         scope.get(AnalyticsService::class, null, null),
         scope.get(AnalyticsRepository::class, null, null)
      )
   }

   companion object {
      /**
       * Static field so Java module setup can pass this shared instance.
       */
      @JvmField
      val INSTANCE = SubstitutionsAnalyticsDefinition()
   }
}
