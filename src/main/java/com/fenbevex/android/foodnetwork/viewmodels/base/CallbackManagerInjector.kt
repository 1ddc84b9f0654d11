/*
 * Deferred lookup of the Facebook CallbackManager from Koin, usable as a lazy initializer; each
 * invoke asks Koin again, so reuse depends on how the definition is scoped.
 */
package com.fenbevex.android.foodnetwork.viewmodels.base

import android.content.ComponentCallbacks
import com.facebook.CallbackManager
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class CallbackManagerInjector(
  val callbacks: ComponentCallbacks,
  val qualifier: Qualifier?,
  val parameters: ParametersDefinition?
) : Function0<CallbackManager> {
  override fun invoke(): CallbackManager =
    callbacks.getKoin().get(CallbackManager::class, qualifier, parameters)
}
