/*
 * Builds SinglePageOnboardingViewModel for Koin from five dependencies resolved by class in the
 * calling scope, ignoring injection parameters.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import com.veltavo.fnplus.shared.analytics.features.onboarding.OnboardingAnalytics
import com.veltavo.fnplus.shared.network.DeviceSessionProvider
import com.fenbevex.android.foodnetwork.activities.onboard.ABTestVariants.SinglePage.SinglePageOnboardingViewModel
import com.fenbevex.android.foodnetwork.repositories.BuildInfoRepository
import com.fenbevex.android.foodnetwork.repositories.OnBoardingVariantRepository
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SinglePageOnboardingViewModelFactory :
    Function2<Scope, DefinitionParameters, SinglePageOnboardingViewModel> {
    /**
     * Uses five of the seven types OnBoardingViewModelFactory resolves, leaving out SystemUtils
     * and ConfigRepository. DeviceSessionProvider comes first here rather than fourth, so the
     * order follows this constructor, not that one. A missing definition makes Koin throw before
     * construction.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SinglePageOnboardingViewModel {
        return SinglePageOnboardingViewModel(
            scope.get(DeviceSessionProvider::class, null, null),
            scope.get(OnboardingAnalytics::class, null, null),
            scope.get(AnalyticsRepository::class, null, null),
            scope.get(BuildInfoRepository::class, null, null),
            scope.get(OnBoardingVariantRepository::class, null, null)
        )
    }
}
