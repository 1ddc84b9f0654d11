/*
 * Builds the FrontPorchViewModel from the ABTestVariants package, not the DynamicFrontPorch one,
 * using six dependencies resolved from the Koin scope.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import com.veltavo.fnplus.shared.analytics.features.onboarding.OnboardingAnalytics
import com.veltavo.fnplus.shared.network.DeviceSessionProvider
import com.fenbevex.android.foodnetwork.activities.onboard.ABTestVariants.FrontPorchViewModel
import com.fenbevex.android.foodnetwork.repositories.BuildInfoRepository
import com.fenbevex.android.foodnetwork.repositories.OnBoardingVariantRepository
import com.fenbevex.android.foodnetwork.util.SystemUtils
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object FrontPorchViewModelDefinition : Function2<Scope, DefinitionParameters, FrontPorchViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): FrontPorchViewModel {
        // Two classes named FrontPorchViewModel exist, and the fully qualified constructor call
        // pins this definition to the ABTestVariants one. Its arguments are a subset of those
        // DynamicFrontPorchViewModelDefinition passes, without the config, collection or meal plan
        // repositories.
        return com.fenbevex.android.foodnetwork.activities.onboard.ABTestVariants.FrontPorchViewModel(
            userSession = scope.get<DeviceSessionProvider>(),
            analyticsManager = scope.get<OnboardingAnalytics>(),
            systemUtils = scope.get<SystemUtils>(),
            repository = scope.get<AnalyticsRepository>(),
            forcedRegistrationRepository = scope.get<BuildInfoRepository>(),
            onBoardingVariantRepository = scope.get<OnBoardingVariantRepository>()
        )
    }
}
