/*
 * Provider function that fetches ImageUtils from Koin via the given ComponentCallbacks each time
 * it is invoked.
 */
package com.fenbevex.android.foodnetwork.payments

import android.content.ComponentCallbacks
import com.fenbevex.android.foodnetwork.util.ImageUtils
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class PayWallFragmentImageUtilsInject(
  private val callbacks: ComponentCallbacks,
  private val qualifier: Qualifier?,
  private val parameters: ParametersDefinition?
) : Function0<ImageUtils> {
    /**
     * Resolution happens on every call rather than once, and a missing Koin definition for
     * ImageUtils makes get throw.
     */
    override fun invoke(): ImageUtils = callbacks.getKoin().get(ImageUtils::class, qualifier, parameters)
}
