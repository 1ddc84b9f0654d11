/*
 * Creates the analytics persistent data manager from the Android context Koin was started with and
 * a Platform resolved from the scope, such as the Android value PlatformFactory returns.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.analytics.AnalyticsPersistentDataManager
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object AnalyticsPersistentDataManagerFactory : ((Scope, DefinitionParameters) -> AnalyticsPersistentDataManager) {
    override operator fun invoke(scope: Scope, parameters: DefinitionParameters): AnalyticsPersistentDataManager =
        AnalyticsPersistentDataManager(
            context = scope.androidContext(),
            platform = scope.get()
        )
}
