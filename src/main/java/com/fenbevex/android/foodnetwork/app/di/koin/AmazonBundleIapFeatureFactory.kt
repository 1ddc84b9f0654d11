/*
 * Creates an AmazonBundleIapFeature and resolves all three of its dependencies from the Koin scope
 * passed to invoke.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.analytics.features.amazonbundle.AmazonBundleIapFeature
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AmazonBundleIapFeatureFactory : (Scope, DefinitionParameters) -> AmazonBundleIapFeature {

    override fun invoke(scope: Scope, params: DefinitionParameters): AmazonBundleIapFeature {
        // receiptUserIqHelper needs a ReceiptUserIqHelper definition reachable from this scope, or
        // scope.get() throws here.
        return AmazonBundleIapFeature(
            analyticsService = scope.get(),
            analyticsRepository = scope.get(),
            receiptUserIqHelper = scope.get()
        )
    }
}
