/*
 * Exposes two view-model calls for universal saves: one forwards to the repository's
 * universal-saves ingress onboarding marker, and onEmptyStateShown does nothing.
 */
package com.fenbevex.android.foodnetwork.fragments.home.saves.universal

import com.fenbevex.android.foodnetwork.repositories.OnBoardingVariantRepository
import com.fenbevex.android.foodnetwork.viewmodels.base.BaseViewModel

class OnBoardingVariantViewModel(
    private val onBoardingVariantRepository: OnBoardingVariantRepository
) : BaseViewModel() {

    fun refreshOnBoardingVariant() {
        onBoardingVariantRepository.markUniversalSavesIngressOnBoarding()
    }

    fun onEmptyStateShown() {
        // no-op
    }
}
