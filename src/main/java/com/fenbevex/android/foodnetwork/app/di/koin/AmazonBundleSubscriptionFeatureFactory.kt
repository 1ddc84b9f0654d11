/*
 * Supplies Koin with the Amazon bundle subscription feature, wired to the analytics service and
 * repository pulled from the scope, while the definition parameters passed to invoke are not read.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.analytics.features.amazonbundle.AmazonBundleSubscriptionFeature
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object AmazonBundleSubscriptionFeatureFactory : ((Scope, DefinitionParameters) -> AmazonBundleSubscriptionFeature) {
    override operator fun invoke(scope: Scope, parameters: DefinitionParameters): AmazonBundleSubscriptionFeature =
        AmazonBundleSubscriptionFeature(
            analyticsService = scope.get(),
            analyticsRepository = scope.get(),
        )
}
