package com.fenbevex.android.foodnetwork.payments

import android.content.ComponentCallbacks
import com.fenbevex.android.foodnetwork.util.ImageUtils
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class AllSetFragmentImageUtilsInject(
  private val callbacks: ComponentCallbacks,
  private val qualifier: Qualifier?,
  private val parameters: ParametersDefinition?
) : Function0<ImageUtils> {
    /**
     * Each invoke resolves ImageUtils from Koin (its root scope) with the stored qualifier and
     * parameters; nothing is cached here.
     */
    override fun invoke(): ImageUtils = callbacks.getKoin().get(ImageUtils::class, qualifier, parameters)
}
