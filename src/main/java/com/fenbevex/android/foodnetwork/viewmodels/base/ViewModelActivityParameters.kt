/*
 * Supplies an activity's koinParameters on demand, read at each invoke rather than at
 * construction.
 */
package com.fenbevex.android.foodnetwork.viewmodels.base

import org.koin.core.parameter.DefinitionParameters

class ViewModelActivityParameters(
    val activity: ViewModelActivity<*>
) : () -> DefinitionParameters {

  override fun invoke(): DefinitionParameters = activity.koinParameters
}
