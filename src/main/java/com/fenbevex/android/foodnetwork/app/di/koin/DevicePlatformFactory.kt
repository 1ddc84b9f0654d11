package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.analytics.DevicePlatform
import org.koin.core.parameter.a
import org.koin.core.scope.Scope

/**
 * Factory function for creating [DevicePlatform] instance for DI.
 */
internal object DevicePlatformFactory : (Scope, a) -> DevicePlatform {
    /**
     * Ignores the scope and always returns the same Android constant, so this can never fail to
     * resolve.
     */
    override fun invoke(scope: Scope, params: a): DevicePlatform =
        DevicePlatform.Android
}
