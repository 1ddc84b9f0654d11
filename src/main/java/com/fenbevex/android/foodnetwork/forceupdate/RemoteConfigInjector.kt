package com.fenbevex.android.foodnetwork.forceupdate

import android.content.ComponentCallbacks
import com.google.firebase.remoteconfig.k
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves the remote config instance from Koin when first needed by the force update screen.
 */
class RemoteConfigInjector(private val componentCallbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : () -> k {

    /**
     * Every call performs a new lookup by the k type. Nothing is cached here, and qualifier and
     * parameters are passed through unchanged.
     */
    override operator fun invoke(): k = componentCallbacks.getKoin().f().f(
        k::class,
        qualifier,
        parameters
    )
}
