/*
 * Function that resolves the DeepLinkListener from the Koin container reached through the given
 * component, with the optional qualifier and parameters; nothing is resolved until invoke, and
 * each call performs a new lookup.
 */
package com.fenbevex.android.foodnetwork.viewmodels.base

import android.content.ComponentCallbacks
import com.fenbevex.android.foodnetwork.activities.splash.deeplinksparser.DeepLinkListener
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class DeepLinkListenerInjector(
  val callbacks: ComponentCallbacks,
  val qualifier: Qualifier?,
  val parameters: ParametersDefinition?
) : Function0<DeepLinkListener> {
  override fun invoke(): DeepLinkListener =
    callbacks.getKoin().get(DeepLinkListener::class, qualifier, parameters)
}
