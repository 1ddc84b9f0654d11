/*
 * Constructs the DynamicFrontPorch variant of FrontPorchViewModel from nine scope lookups and
 * returns it as a Koin definition function. It differs from the other FrontPorchViewModel
 * definition by also pulling in ConfigRepository, CollectionRepository and
 * CuratedMealPlanRepository.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import com.veltavo.fnplus.shared.analytics.features.onboarding.OnboardingAnalytics
import com.veltavo.fnplus.shared.network.DeviceSessionProvider
import com.veltavo.fnplus.shared.network.repositories.config.ConfigRepository
import com.veltavo.fnplus.shared.network.repositories.mealplan.CuratedMealPlanRepository
import com.fenbevex.android.foodnetwork.activities.onboard.ABTestVariants.DynamicFrontPorch.CollectionRepository
import com.fenbevex.android.foodnetwork.activities.onboard.ABTestVariants.DynamicFrontPorch.FrontPorchViewModel
import com.fenbevex.android.foodnetwork.repositories.BuildInfoRepository
import com.fenbevex.android.foodnetwork.repositories.OnBoardingVariantRepository
import com.fenbevex.android.foodnetwork.util.SystemUtils
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object DynamicFrontPorchViewModelDefinition : Function2<Scope, DefinitionParameters, FrontPorchViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): FrontPorchViewModel {
        // Several argument names differ from the types supplied: forcedRegistrationRepository
        // receives a BuildInfoRepository and repository receives an AnalyticsRepository, so a
        // change on either side must keep the type the constructor declares. The lookups run in
        // the written order, and the first missing definition stops the rest.
        return FrontPorchViewModel(
            systemUtils = scope.get<SystemUtils>(),
            unifiedConfigProvider = scope.get<ConfigRepository>(),
            analyticsManager = scope.get<OnboardingAnalytics>(),
            userSession = scope.get<DeviceSessionProvider>(),
            repository = scope.get<AnalyticsRepository>(),
            forcedRegistrationRepository = scope.get<BuildInfoRepository>(),
            onBoardingVariantRepository = scope.get<OnBoardingVariantRepository>(),
            collectionRepository = scope.get<CollectionRepository>(),
            mealPlanRepository = scope.get<CuratedMealPlanRepository>()
        )
    }
}
