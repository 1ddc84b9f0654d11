package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.analytics.features.amazonbundle.AmazonBundleReceiptFeature
import org.koin.core.parameter.a
import org.koin.core.scope.Scope

/**
 * Same dependencies as the explore feature; injection parameters go unused, so callers pass none.
 */
object AmazonBundleReceiptFeatureFactory : ((Scope, a) -> AmazonBundleReceiptFeature) {
    override operator fun invoke(scope: Scope, parameters: a): AmazonBundleReceiptFeature =
        AmazonBundleReceiptFeature(
            analyticsService = scope.get(),
            receiptUserIqHelper = scope.get(),
        )
}
