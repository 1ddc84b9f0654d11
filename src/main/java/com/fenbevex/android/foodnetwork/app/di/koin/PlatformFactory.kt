/*
 * Returns the Android platform constant for any scope and parameters, giving
 * AnalyticsPersistentDataManagerFactory a Platform to resolve when this factory is registered.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.analytics.AnalyticsPersistentDataManager
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object PlatformFactory : ((Scope, DefinitionParameters) -> AnalyticsPersistentDataManager.Platform) {
    override operator fun invoke(scope: Scope, parameters: DefinitionParameters): AnalyticsPersistentDataManager.Platform =
        AnalyticsPersistentDataManager.Platform.Android
}
