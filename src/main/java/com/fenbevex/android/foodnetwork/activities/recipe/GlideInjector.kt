package com.fenbevex.android.foodnetwork.activities.recipe

import android.content.ComponentCallbacks
import com.bumptech.glide.RequestManager
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

/**
 * Resolves a RequestManager from Koin on each call; null qualifier or parameters means none.
 */
class GlideInjector(
    private val componentCallbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?,
) : () -> RequestManager {
    override fun invoke(): RequestManager =
        componentCallbacks.getKoin().get(qualifier, parameters)
}
