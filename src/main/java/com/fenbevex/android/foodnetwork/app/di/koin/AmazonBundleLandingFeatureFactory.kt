/*
 * Supplies a Koin definition that builds AmazonBundleLandingFeature from the analytics service and
 * repository of whatever scope invokes it.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.analytics.features.amazonbundle.AmazonBundleLandingFeature
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/** Factory for amazon bundle landing page analytics. */
internal object AmazonBundleLandingFeatureFactory : (Scope, DefinitionParameters) -> AmazonBundleLandingFeature {

    /**
     * Each call constructs a new instance, and whether that instance is shared depends on how this
     * definition is registered.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): AmazonBundleLandingFeature {
        return AmazonBundleLandingFeature(
            analyticsService = scope.get(),
            analyticsRepository = scope.get()
        )
    }
}
