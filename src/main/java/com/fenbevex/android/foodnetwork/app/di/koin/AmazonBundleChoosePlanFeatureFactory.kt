/*
 * Builds an AmazonBundleChoosePlanFeature from the analytics service and repository that Koin
 * resolves in the calling scope.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.analytics.features.amazonbundle.AmazonBundleChoosePlanFeature
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/** Factory for amazon bundle choose plan screen analytics. */
internal object AmazonBundleChoosePlanFeatureFactory : (Scope, DefinitionParameters) -> AmazonBundleChoosePlanFeature {

    /**
     * params is never read, so any parameters passed at injection have no effect on the result.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): AmazonBundleChoosePlanFeature {
        return AmazonBundleChoosePlanFeature(
            analyticsService = scope.get(),
            analyticsRepository = scope.get()
        )
    }
}
