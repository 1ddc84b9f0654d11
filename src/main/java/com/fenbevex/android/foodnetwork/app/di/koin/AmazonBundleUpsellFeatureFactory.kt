/*
 * Builds AmazonBundleUpsellFeature for Koin from the analytics service and repository, the same
 * two dependencies the landing and choose plan factories resolve.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.analytics.features.amazonbundle.AmazonBundleUpsellFeature
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/** Factory for amazon bundle upsell screen analytics. */
internal object AmazonBundleUpsellFeatureFactory : (Scope, DefinitionParameters) -> AmazonBundleUpsellFeature {

    override fun invoke(scope: Scope, params: DefinitionParameters): AmazonBundleUpsellFeature {
        // Each scope.get() picks its definition by the type of the constructor parameter, so
        // construction fails if either type is unregistered.
        return AmazonBundleUpsellFeature(
            analyticsService = scope.get(),
            analyticsRepository = scope.get()
        )
    }
}
