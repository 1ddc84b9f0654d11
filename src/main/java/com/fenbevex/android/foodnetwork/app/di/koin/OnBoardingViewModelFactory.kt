package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import com.veltavo.fnplus.shared.analytics.features.onboarding.OnBoardingTrackingManager
import com.veltavo.fnplus.shared.network.SessionRepository
import com.veltavo.fnplus.shared.network.repositories.config.ConfigRepository
import com.fenbevex.android.foodnetwork.activities.onboard.OnBoardingViewModel
import com.fenbevex.android.foodnetwork.repositories.OnBoardingRepository
import com.fenbevex.android.foodnetwork.repositories.OnBoardingVariantRepository
import com.fenbevex.android.foodnetwork.util.SystemUtils
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.a
import org.koin.core.scope.Scope

/**
 * Uses the same five dependencies as SinglePageOnboardingViewModelFactory, but in a different
 * order, and adds SystemUtils and ConfigRepository. `parameters` is ignored.
 */
object OnBoardingViewModelFactory :
    Function2<Scope, a, OnBoardingViewModel> {
    override fun invoke(scope: Scope, parameters: a): OnBoardingViewModel {
        // The order follows the OnBoardingViewModel constructor, not the single-page factory's
        // list.
        return OnBoardingViewModel(
            scope.f(SystemUtils::class, null, null),
            scope.f(ConfigRepository::class, null, null),
            scope.f(OnBoardingTrackingManager::class, null, null),
            scope.f(SessionRepository::class, null, null),
            scope.f(AnalyticsRepository::class, null, null),
            scope.f(OnBoardingRepository::class, null, null),
            scope.f(OnBoardingVariantRepository::class, null, null)
        )
    }
}
