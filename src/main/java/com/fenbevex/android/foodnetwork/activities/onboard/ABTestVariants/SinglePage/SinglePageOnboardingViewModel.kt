/*
 * Adds three analytics hooks to the shared OnboardingViewModel, and each one forwards to a single
 * OnboardingAnalytics method. Navigation and the onboarding-shown state come from the base class,
 * which receives the session and the repositories.
 */
package com.fenbevex.android.foodnetwork.activities.onboard.ABTestVariants.SinglePage

import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import com.veltavo.fnplus.shared.analytics.features.onboarding.OnboardingAnalytics
import com.veltavo.fnplus.shared.network.DeviceSessionProvider
import com.fenbevex.android.foodnetwork.activities.onboard.ABTestVariants.OnboardingViewModel
import com.fenbevex.android.foodnetwork.repositories.BuildInfoRepository
import com.fenbevex.android.foodnetwork.repositories.OnBoardingVariantRepository

class SinglePageOnboardingViewModel(
    private val userSession: DeviceSessionProvider,
    private val analyticsManager: OnboardingAnalytics,
    repository: AnalyticsRepository,
    forcedRegistrationRepository: BuildInfoRepository,
    onBoardingVariantRepository: OnBoardingVariantRepository
) : OnboardingViewModel(
    userSession = userSession,
    repository = repository,
    forcedRegistrationRepository = forcedRegistrationRepository,
    onBoardingVariantRepository = onBoardingVariantRepository
) {

    /**
     * The get-started button calls this before resetNavigation, so the event is sent before the
     * navigation request.
     */
    fun trackGetStarted() {
        analyticsManager.trackGetStarted()
    }

    /**
     * Called from onViewModelBound. markOnboardingShown is triggered separately from onStart.
     */
    fun trackScreenViewed() {
        // The screen-view hook reports trackExperimentsABTestPage rather than a method named for
        // screen views.
        analyticsManager.trackExperimentsABTestPage()
    }

    fun trackSignInClicked() {
        analyticsManager.trackSignIn()
    }
}
