/*
 * Supplies the static onboarding feature cards and forwards screen events to onboarding analytics,
 * on top of the shared onboarding navigation. Two fixed five-card lists differ only in their image
 * names. loadFeatureItems chooses one by device type and publishes it through featureItems, which
 * holds no value until that call. Each tracking method makes one analytics call and changes no
 * other state.
 */
package com.fenbevex.android.foodnetwork.activities.onboard.ABTestVariants

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import com.veltavo.fnplus.shared.analytics.features.onboarding.OnboardingAnalytics
import com.veltavo.fnplus.shared.network.DeviceSessionProvider
import com.fenbevex.android.foodnetwork.repositories.BuildInfoRepository
import com.fenbevex.android.foodnetwork.repositories.OnBoardingVariantRepository
import com.fenbevex.android.foodnetwork.util.SystemUtils

/**
 * The session provider is kept here and is also passed to the base class; the build-info and
 * variant repositories go straight to the base constructor.
 */
class FrontPorchViewModel(
    private val userSession: DeviceSessionProvider,
    private val analyticsManager: OnboardingAnalytics,
    private val systemUtils: SystemUtils,
    repository: AnalyticsRepository,
    forcedRegistrationRepository: BuildInfoRepository,
    onBoardingVariantRepository: OnBoardingVariantRepository,
) : OnboardingViewModel(
    userSession = userSession,
    repository = repository,
    forcedRegistrationRepository = forcedRegistrationRepository,
    onBoardingVariantRepository
) {

    /**
     * Reports a sign-in event and changes no other state.
     */
    fun trackPrimaryAction() {
        analyticsManager.trackSignIn()
    }

    /**
     * List order is display order: one Hero card comes first, then small-image and large-image
     * cards alternate, and the hero carries an empty description.
     */
    private val phoneFeatureItems = listOf(
        StaticFrontPorchOnboardingFeatureItem(
            featureHeader = "All your cooking needs\nin one place",
            featureDescription = "",
            featureImage = "onboarding_hero_image",
            cardType = FeatureCardType.Hero
        ),
        StaticFrontPorchOnboardingFeatureItem(
            featureHeader = "Join a community of millions",
            featureDescription = "Cook with others, create memories,\nand bring joy to your kitchen.",
            featureImage = "onboarding_static_front_porch_one",
            cardType = FeatureCardType.SmallImage
        ),
        StaticFrontPorchOnboardingFeatureItem(
            featureHeader = "Become a better cook",
            featureDescription = "Learn with guided step-by-step\ntutorials for every skill level",
            featureImage = "onboarding_static_front_porch_two",
            cardType = FeatureCardType.LargeImage
        ),
        StaticFrontPorchOnboardingFeatureItem(
            featureHeader = "Save time",
            featureDescription = "Plan smarter with meal planning tools and " +
                    "a simple shopping list. Have groceries delivered right to your door.",
            featureImage = "onboarding_static_front_porch_three",
            cardType = FeatureCardType.SmallImage
        ),
        StaticFrontPorchOnboardingFeatureItem(
            featureHeader = "Get inspired",
            featureDescription = "Browse, save, and organize from over 80,000+ recipes",
            featureImage = "onboarding_static_front_porch_four",
            cardType = FeatureCardType.LargeImage
        )
    )

    /**
     * Matches the phone list card for card in text and card type; only each image name gains a
     * _tablet suffix, so text or order edits must be made in both lists.
     */
    private val tabletFeatureItems = listOf(
        StaticFrontPorchOnboardingFeatureItem(
            featureHeader = "All your cooking needs\nin one place",
            featureDescription = "",
            featureImage = "onboarding_hero_image_tablet",
            cardType = FeatureCardType.Hero
        ),
        StaticFrontPorchOnboardingFeatureItem(
            featureHeader = "Join a community of millions",
            featureDescription = "Cook with others, create memories,\nand bring joy to your kitchen.",
            featureImage = "onboarding_static_front_porch_one_tablet",
            cardType = FeatureCardType.SmallImage
        ),
        StaticFrontPorchOnboardingFeatureItem(
            featureHeader = "Become a better cook",
            featureDescription = "Learn with guided step-by-step\ntutorials for every skill level",
            featureImage = "onboarding_static_front_porch_two_tablet",
            cardType = FeatureCardType.LargeImage
        ),
        StaticFrontPorchOnboardingFeatureItem(
            featureHeader = "Save time",
            featureDescription = "Plan smarter with meal planning tools and " +
                    "a simple shopping list. Have groceries delivered right to your door.",
            featureImage = "onboarding_static_front_porch_three_tablet",
            cardType = FeatureCardType.SmallImage
        ),
        StaticFrontPorchOnboardingFeatureItem(
            featureHeader = "Get inspired",
            featureDescription = "Browse, save, and organize from over 80,000+ recipes",
            featureImage = "onboarding_static_front_porch_four_tablet",
            cardType = FeatureCardType.LargeImage
        )
    )

    /**
     * Set as mutable to correctly update the live data controllable from the view model.
     */
    private val mutableFeatureItems = MutableLiveData<List<StaticFrontPorchOnboardingFeatureItem>>()
    /**
     * Read-only view of the mutable holder; observers receive nothing until loadFeatureItems runs.
     */
    val featureItems: LiveData<List<StaticFrontPorchOnboardingFeatureItem>> = mutableFeatureItems

    /**
     * Publishes feature items based on the phone or tablet device.
     */
    fun loadFeatureItems() {
        // The device check happens on each call, and every call sets the value again, so observers
        // are notified even when the same list is chosen.
        mutableFeatureItems.value = if (systemUtils.isTablet()) tabletFeatureItems else phoneFeatureItems
    }

    fun trackScreenView() {
        // Screen views are reported as the get-started analytics event.
        analyticsManager.trackGetStarted()
    }

    /**
     * Entering the variant is reported as the A/B test page experiment event.
     */
    fun trackSkip() {
        // Only the analytics call happens here; navigation is left unchanged.
        analyticsManager.trackExperimentsABTestPage()
    }
}
