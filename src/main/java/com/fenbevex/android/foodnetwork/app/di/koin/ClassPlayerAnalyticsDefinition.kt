/*
 * Koin definition that builds ClassPlayerAnalytics from the scope's unqualified AnalyticsService
 * alone. It needs no AnalyticsRepository, and the definition parameters go unused.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.analytics.AnalyticsService
import com.veltavo.fnplus.shared.analytics.features.player.ClassPlayerAnalytics
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class ClassPlayerAnalyticsDefinition : Function2<Scope, DefinitionParameters, ClassPlayerAnalytics> {
   override fun invoke(scope: Scope, params: DefinitionParameters): ClassPlayerAnalytics {
      return ClassPlayerAnalytics(scope.get(AnalyticsService::class, null, null))
   }

   companion object {
      /**
       * Static field so Java module code can reference the one shared instance.
       */
      @JvmField
      val INSTANCE = ClassPlayerAnalyticsDefinition()
   }
}
