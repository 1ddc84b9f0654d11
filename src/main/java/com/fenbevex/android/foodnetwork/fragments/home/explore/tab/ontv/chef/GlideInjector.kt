/*
 * Acts as a function object: each call looks up a RequestManager from the Koin container reachable
 * through the given component, passing along the optional qualifier and parameters.
 */
package com.fenbevex.android.foodnetwork.fragments.home.explore.tab.ontv.chef

import android.content.ComponentCallbacks
import com.bumptech.glide.RequestManager
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class GlideInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
) : () -> Any? {
    override fun invoke(): Any? {
        return callbacks.getKoin()
            .get(RequestManager::class, qualifier, parameters)
    }
}
