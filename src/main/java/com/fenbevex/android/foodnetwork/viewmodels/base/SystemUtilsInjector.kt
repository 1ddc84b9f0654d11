/*
 * Deferred Koin lookup of SystemUtils for the given component, applying the stored qualifier and
 * parameters; each invoke queries the container again rather than caching a result.
 */
package com.fenbevex.android.foodnetwork.viewmodels.base

import android.content.ComponentCallbacks
import com.fenbevex.android.foodnetwork.util.SystemUtils
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class SystemUtilsInjector(
  val callbacks: ComponentCallbacks,
  val qualifier: Qualifier?,
  val parameters: ParametersDefinition?
) : Function0<SystemUtils> {
  override fun invoke(): SystemUtils =
      callbacks.getKoin().get(SystemUtils::class, qualifier, parameters)
}
