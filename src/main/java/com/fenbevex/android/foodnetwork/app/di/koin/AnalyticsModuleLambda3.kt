package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import org.koin.core.parameter.a
import org.koin.core.scope.Scope

/**
 * Koin definition for AnalyticsRepository, which needs nothing from the scope.
 */
class AnalyticsModuleLambda3 : Function2<Scope, a, AnalyticsRepository> {
   override fun invoke(scope: Scope, params: a): AnalyticsRepository {
      // Each call constructs a new repository.
      return AnalyticsRepository()
   }

   companion object {
      @JvmField
      val INSTANCE = AnalyticsModuleLambda3()
   }
}
