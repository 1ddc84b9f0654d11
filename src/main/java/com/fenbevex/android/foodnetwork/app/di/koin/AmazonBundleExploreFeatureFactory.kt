/*
 * Builds the Amazon bundle explore analytics feature for Koin, resolving its analytics service and
 * receipt helper from the scope by the constructor's parameter types; definition parameters are
 * ignored.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.analytics.features.amazonbundle.AmazonBundleExploreFeature
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object AmazonBundleExploreFeatureFactory : ((Scope, DefinitionParameters) -> AmazonBundleExploreFeature) {
    override operator fun invoke(scope: Scope, parameters: DefinitionParameters): AmazonBundleExploreFeature =
        AmazonBundleExploreFeature(
            analyticsService = scope.get(),
            receiptUserIqHelper = scope.get(),
        )
}
