package com.fenbevex.android.foodnetwork.activities.recipe

import android.content.ComponentCallbacks
import com.bumptech.glide.h
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

/**
 * Resolves an h from Koin on each call; null qualifier or parameters means none.
 */
class GlideInjector(
    private val componentCallbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?,
) : () -> h {
    override fun invoke(): h =
        componentCallbacks.getKoin().get(qualifier, parameters)
}
