package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import com.veltavo.fnplus.shared.analytics.features.onboarding.OnBoardingTrackingManager
import com.veltavo.fnplus.shared.network.SessionRepository
import com.fenbevex.android.foodnetwork.activities.onboard.ABTestVariants.SinglePage.SinglePageOnboardingViewModel
import com.fenbevex.android.foodnetwork.repositories.OnBoardingRepository
import com.fenbevex.android.foodnetwork.repositories.OnBoardingVariantRepository
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.a
import org.koin.core.scope.Scope

/**
 * Takes the five dependencies it shares with OnBoardingViewModelFactory, without SystemUtils or
 * ConfigRepository. They are ordered to match the SinglePageOnboardingViewModel constructor, so
 * the argument list cannot be copied from the other factory as is. `parameters` is ignored.
 */
object SinglePageOnboardingViewModelFactory :
    Function2<Scope, a, SinglePageOnboardingViewModel> {
    override fun invoke(scope: Scope, parameters: a): SinglePageOnboardingViewModel {
        return SinglePageOnboardingViewModel(
            scope.f(SessionRepository::class, null, null),
            scope.f(OnBoardingTrackingManager::class, null, null),
            scope.f(AnalyticsRepository::class, null, null),
            scope.f(OnBoardingRepository::class, null, null),
            scope.f(OnBoardingVariantRepository::class, null, null)
        )
    }
}
