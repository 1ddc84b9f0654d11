/*
 * Builds OnBoardingViewModel for Koin from seven dependencies. Each is looked up in the calling
 * scope by class alone, with a null qualifier and null parameters, so only the default unqualified
 * definition of each type is used.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import com.veltavo.fnplus.shared.analytics.features.onboarding.OnboardingAnalytics
import com.veltavo.fnplus.shared.network.DeviceSessionProvider
import com.veltavo.fnplus.shared.network.repositories.config.ConfigRepository
import com.fenbevex.android.foodnetwork.activities.onboard.OnBoardingViewModel
import com.fenbevex.android.foodnetwork.repositories.BuildInfoRepository
import com.fenbevex.android.foodnetwork.repositories.OnBoardingVariantRepository
import com.fenbevex.android.foodnetwork.util.SystemUtils
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Implements Koin's definition shape, a function of Scope and DefinitionParameters. It holds no
 * state, so this single object serves every resolution.
 */
object OnBoardingViewModelFactory :
    Function2<Scope, DefinitionParameters, OnBoardingViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): OnBoardingViewModel {
        // Positional order must match the constructor, and injection parameters are ignored.
        return OnBoardingViewModel(
            scope.get(SystemUtils::class, null, null),
            scope.get(ConfigRepository::class, null, null),
            scope.get(OnboardingAnalytics::class, null, null),
            scope.get(DeviceSessionProvider::class, null, null),
            scope.get(AnalyticsRepository::class, null, null),
            scope.get(BuildInfoRepository::class, null, null),
            scope.get(OnBoardingVariantRepository::class, null, null)
        )
    }
}
