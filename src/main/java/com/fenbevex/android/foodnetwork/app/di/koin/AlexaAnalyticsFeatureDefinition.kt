/*
 * Koin definition that builds an AlexaAnalyticsFeature from the unqualified AnalyticsService and
 * AnalyticsRepository in the calling scope, resolved in that order. The definition parameters are
 * ignored.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.analytics.AnalyticsService
import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import com.veltavo.fnplus.shared.analytics.features.alexa.AlexaAnalyticsFeature
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class AlexaAnalyticsFeatureDefinition : Function2<Scope, DefinitionParameters, AlexaAnalyticsFeature> {
   override fun invoke(
      scope: Scope,
      params: DefinitionParameters
   ): AlexaAnalyticsFeature {
      return AlexaAnalyticsFeature(
         scope.get(AnalyticsService::class, null, null),
         scope.get(AnalyticsRepository::class, null, null)
      )
   }

   companion object {
      /**
       * One shared stateless instance, exposed as a static field so Java-side module setup can
       * pass it as the definition.
       */
      @JvmField
      val INSTANCE = AlexaAnalyticsFeatureDefinition()
   }
}
