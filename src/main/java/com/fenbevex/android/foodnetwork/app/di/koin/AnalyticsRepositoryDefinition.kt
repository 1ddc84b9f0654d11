/*
 * Koin definition that creates an AnalyticsRepository with its no-argument constructor. It reads
 * neither the scope nor the parameters, so it cannot fail on a missing dependency.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class AnalyticsRepositoryDefinition : Function2<Scope, DefinitionParameters, AnalyticsRepository> {
   override fun invoke(scope: Scope, params: DefinitionParameters): AnalyticsRepository {
      return AnalyticsRepository()
   }

   companion object {
      @JvmField
      val INSTANCE = AnalyticsRepositoryDefinition()
   }
}
