/*
 * Creates the Amazon bundle receipt analytics feature for Koin; both dependencies are looked up in
 * the given scope by type, so each must have a definition reachable there.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.analytics.features.amazonbundle.AmazonBundleReceiptFeature
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object AmazonBundleReceiptFeatureFactory : ((Scope, DefinitionParameters) -> AmazonBundleReceiptFeature) {
    override operator fun invoke(scope: Scope, parameters: DefinitionParameters): AmazonBundleReceiptFeature =
        AmazonBundleReceiptFeature(
            analyticsService = scope.get(),
            receiptUserIqHelper = scope.get(),
        )
}
