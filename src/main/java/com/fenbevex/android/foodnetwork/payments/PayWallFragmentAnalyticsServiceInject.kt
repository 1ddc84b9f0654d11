/*
 * Provider function that hands out AnalyticsService from Koin through the given
 * ComponentCallbacks, suited to lazy injection.
 */
package com.fenbevex.android.foodnetwork.payments

import android.content.ComponentCallbacks
import com.veltavo.fnplus.shared.analytics.AnalyticsService
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class PayWallFragmentAnalyticsServiceInject(
  private val callbacks: ComponentCallbacks,
  private val qualifier: Qualifier?,
  private val parameters: ParametersDefinition?
) : Function0<AnalyticsService> {
    /**
     * Looks Koin up again on every call with the stored qualifier and parameters, and Koin throws
     * if no matching definition exists.
     */
    override fun invoke(): AnalyticsService = callbacks.getKoin().get(AnalyticsService::class, qualifier, parameters)
}
