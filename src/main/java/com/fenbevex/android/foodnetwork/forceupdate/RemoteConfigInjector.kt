package com.fenbevex.android.foodnetwork.forceupdate

import android.content.ComponentCallbacks
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves the remote config instance from Koin when first needed by the force update screen.
 */
class RemoteConfigInjector(private val componentCallbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : () -> FirebaseRemoteConfig {

    /**
     * Every call performs a new lookup by the FirebaseRemoteConfig type. Nothing is cached here, and qualifier and
     * parameters are passed through unchanged.
     */
    override operator fun invoke(): FirebaseRemoteConfig = componentCallbacks.getKoin().get(
        FirebaseRemoteConfig::class,
        qualifier,
        parameters
    )
}
