/*
 * Koin definition that builds HowtoAnalytics from the scope's unqualified AnalyticsService only.
 * The definition parameters are ignored.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.analytics.AnalyticsService
import com.veltavo.fnplus.shared.analytics.features.player.HowtoAnalytics
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class PlayerHowtoAnalyticsDefinition : Function2<Scope, DefinitionParameters, HowtoAnalytics> {
   override fun invoke(scope: Scope, params: DefinitionParameters): HowtoAnalytics {
      return HowtoAnalytics(scope.get(AnalyticsService::class, null, null))
   }

   companion object {
      /**
       * Static field so Java code can reference the shared, stateless definition instance.
       */
      @JvmField
      val INSTANCE = PlayerHowtoAnalyticsDefinition()
   }
}
