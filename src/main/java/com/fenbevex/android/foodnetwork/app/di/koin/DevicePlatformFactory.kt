/*
 * Gives Koin a DevicePlatform that is always DevicePlatform.Android and reads neither the scope
 * nor the parameters.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.analytics.DevicePlatform
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Factory function for creating [DevicePlatform] instance for DI.
 */
internal object DevicePlatformFactory : (Scope, DefinitionParameters) -> DevicePlatform {
    /**
     * Returns the same value on every call, so no other definitions are needed to resolve it.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): DevicePlatform =
        DevicePlatform.Android
}
