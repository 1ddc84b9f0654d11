package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.analytics.AnalyticsService
import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import com.veltavo.fnplus.shared.analytics.features.home.ShowsAnalytics
import org.koin.core.parameter.a
import org.koin.core.scope.Scope

/**
 * Koin definition that builds a ShowsAnalytics from the given scope.
 */
class AnalyticsModuleLambda26 : Function2<Scope, a, ShowsAnalytics> {
   override fun invoke(
      scope: Scope,
      params: a
   ): ShowsAnalytics {
      // Arguments follow the constructor order: AnalyticsService first, then AnalyticsRepository.
      return ShowsAnalytics(
         scope.f(AnalyticsService::class, null, null),
         scope.f(AnalyticsRepository::class, null, null)
      )
   }

   companion object {
      /**
       * The class holds no state, so one shared instance serves every call.
       */
      @JvmField
      val INSTANCE = AnalyticsModuleLambda26()
   }
}
