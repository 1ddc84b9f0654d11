/*
 * Records the landing page load on entry. On leave it marks the saves onboarding as shown in the
 * repository and then tracks the dismiss, with both events tagged with the same page constant.
 */
package com.fenbevex.android.foodnetwork.fragments.saves

import com.veltavo.fnplus.shared.analytics.features.save.SavesOnBoardingTrackingManager
import com.fenbevex.android.foodnetwork.repositories.OnBoardingVariantRepository
import com.fenbevex.android.foodnetwork.viewmodels.base.BaseViewModel

class OnBoardingLandingViewModel(
    private val trackingManager: SavesOnBoardingTrackingManager,
    private val onBoardingVariantRepository: OnBoardingVariantRepository
) : BaseViewModel() {
    val page = SavesOnBoardingTrackingManager.Page.SAVES_LANDING

    fun onLeave() {
        // The shown flag is stored before tracking runs, so it is already saved if the tracking
        // call throws.
        onBoardingVariantRepository.markSavesOnBoardingShown()
        trackingManager.trackOnBoardingDismiss(page)
    }

    fun onEnter() {
        trackingManager.trackPageLoad(page)
    }
}
