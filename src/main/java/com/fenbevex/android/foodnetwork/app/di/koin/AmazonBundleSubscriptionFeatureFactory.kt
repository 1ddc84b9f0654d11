package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.analytics.features.amazonbundle.AmazonBundleSubscriptionFeature
import org.koin.core.parameter.a
import org.koin.core.scope.Scope

object AmazonBundleSubscriptionFeatureFactory : ((Scope, a) -> AmazonBundleSubscriptionFeature) {
    /**
     * Unlike the explore and receipt features, this takes the analytics repository instead of the
     * receipt helper.
     */
    override operator fun invoke(scope: Scope, parameters: a): AmazonBundleSubscriptionFeature =
        AmazonBundleSubscriptionFeature(
            analyticsService = scope.get(),
            analyticsRepository = scope.get(),
        )
}
