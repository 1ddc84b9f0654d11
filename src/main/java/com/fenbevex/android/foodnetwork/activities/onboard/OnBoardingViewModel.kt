/*
 * Builds the onboarding slide list from the presentation config, publishes it through items, and
 * reports onboarding analytics events. Construction runs buildOnBoardingItems once, so items holds
 * a list before any observer attaches. LiveData values are set here directly, which must happen on
 * the main thread, so the view model has to be created there. Most tracking methods send
 * systemUtils.hasBeenUpdated() as the placebo flag, the same check that picks the welcome text.
 * Navigation events and their reset come from the OnboardingViewModel base.
 */
package com.fenbevex.android.foodnetwork.activities.onboard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import com.veltavo.fnplus.shared.analytics.features.onboarding.OnboardingAnalytics
import com.veltavo.fnplus.shared.network.DeviceSessionProvider
import com.veltavo.fnplus.shared.network.repositories.config.ConfigRepository
import com.fenbevex.android.foodnetwork.activities.onboard.ABTestVariants.OnboardingViewModel
import com.fenbevex.android.foodnetwork.models.dto.config.settings.onboard.OnBoardItemPresentation
import com.fenbevex.android.foodnetwork.repositories.BuildInfoRepository
import com.fenbevex.android.foodnetwork.repositories.OnBoardingVariantRepository
import com.fenbevex.android.foodnetwork.util.SystemUtils

class OnBoardingViewModel(
    private val systemUtils: SystemUtils,
    private val unifiedConfigProvider: ConfigRepository,
    private val analyticsManager: OnboardingAnalytics,
    private val userSession: DeviceSessionProvider,
    repository: AnalyticsRepository,
    forcedRegistrationRepository: BuildInfoRepository,
    onBoardingVariantRepository: OnBoardingVariantRepository
) : OnboardingViewModel(userSession, repository, forcedRegistrationRepository, onBoardingVariantRepository) {

    /**
     * Callers pass the pager's current page index as swipeCount.
     */
    fun trackNextTap(swipeCount: Int) {
        // viewBy is given the guest state of the session, not a swipe flag.
        analyticsManager.trackGetStartedFlow(swipeCount, viewBy = userSession.isGuest(), placebo = systemUtils.hasBeenUpdated())
    }

    fun trackStartTap() = analyticsManager.trackGetStarted()
    fun trackLoginTap(swipeCount: Int) = analyticsManager.trackLogIn(swipeCount, placebo = systemUtils.hasBeenUpdated())
    fun trackOnboardingView() = analyticsManager.trackExperimentsABTestPage()
    fun trackSlideView(position: Int) {
        analyticsManager.trackPageView(position, systemUtils.hasBeenUpdated())
    }
    fun trackSlideSwipe(fromPage: Int, fowardDirection: Boolean) {
        analyticsManager.trackSwipe(fromPage, placebo = systemUtils.hasBeenUpdated(), swipeNext = fowardDirection)
    }
    fun trackLoginView() = analyticsManager.trackSignIn()

    private val mutableItems: MutableLiveData<List<OnBoardItemPresentation>> = MutableLiveData()

    val items: LiveData<List<OnBoardItemPresentation>> = mutableItems

    private val mutableButtonText = MutableLiveData<String>()

    val buttonText: LiveData<String> = mutableButtonText

    init {
        buildOnBoardingItems()
    }

    fun buildOnBoardingItems() {
        val tempList = ArrayList<OnBoardItemPresentation>()
        // A missing presentation or onboarding section leaves the list empty.
        unifiedConfigProvider.getPresentationBlocking()?.onBoarding?.let { config ->
            val welcome = if (systemUtils.hasBeenUpdated()) {
                config.welcomeExisting
            } else {
                config.welcomeNew
            }
            // imageUrl carries a slide key rather than a URL, and the welcome slide's key is
            // on_boarding_1.
            tempList.add(
                OnBoardItemPresentation(
                    imageUrl = KEY_WELCOME_SLIDE,
                    title = (systemUtils.wrapBold(welcome?.title ?: "")),
                text = systemUtils.boldMarkdown(welcome?.description ?: ""))
            )

            val slideCount = config.slides?.size ?: 0
            // With null slides, slideCount is 0 and 0..-1 runs no iteration. Keys are offset by
            // two so they follow the welcome slide: config slide 0 becomes on_boarding_2 and slide
            // 2 becomes on_boarding_4. Those two are the pages flagged as sign-up calls to action.
            // A null entry is skipped, but its key number stays unused.
            for (index in 0..slideCount - 1) {
                config.slides?.get(index)?.let {
                    tempList.add(
                        OnBoardItemPresentation(
                            imageUrl = "$KEY_ON_BOARD_SLIDE_PREFIX${index + 2}",
                            title = systemUtils.wrapBold(it.title ?: ""),
                            text = systemUtils.boldMarkdown(it.description ?: ""),
                            isSignUpPageCTA = index == 0 || index == 2
                        )
                    )
                }
            }
        }

        // Empty only when no onboarding config is available
        if (tempList.isEmpty()) {
            // This class sets buttonText only here, so a non-empty list leaves it as it was.
            mutableButtonText.value = ""
        }

        mutableItems.value = tempList
    }

    companion object {
        private const val KEY_ON_BOARD_SLIDE_PREFIX = "on_boarding_"
        private const val KEY_WELCOME_SLIDE = KEY_ON_BOARD_SLIDE_PREFIX + "1"
    }
}
