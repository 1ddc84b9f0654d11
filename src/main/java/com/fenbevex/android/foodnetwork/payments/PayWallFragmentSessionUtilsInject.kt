/*
 * Provider function that supplies SessionUtils from Koin through the stored ComponentCallbacks,
 * qualifier and parameters.
 */
package com.fenbevex.android.foodnetwork.payments

import android.content.ComponentCallbacks
import com.fenbevex.android.foodnetwork.util.SessionUtils
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class PayWallFragmentSessionUtilsInject(
  private val callbacks: ComponentCallbacks,
  private val qualifier: Qualifier?,
  private val parameters: ParametersDefinition?
) : Function0<SessionUtils> {
    /**
     * Nothing is cached, so each call repeats the lookup, and Koin throws when SessionUtils has no
     * matching definition.
     */
    override fun invoke(): SessionUtils = callbacks.getKoin().get(SessionUtils::class, qualifier, parameters)
}
