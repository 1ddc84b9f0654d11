/*
 * Records onboarding saves events. A toggle marks the universal saves onboarding as shown and
 * tracks one of two events, chosen by the toggled value, and done tracks a page load.
 */
package com.fenbevex.android.foodnetwork.activities.onboard.saves

import androidx.lifecycle.MutableLiveData
import com.veltavo.fnplus.shared.analytics.features.save.OnboardingSavesAnalytics
import com.fenbevex.android.foodnetwork.repositories.OnBoardingVariantRepository
import com.fenbevex.android.foodnetwork.viewmodels.base.BaseViewModel

class SaveViewModel(
    val trackingManager: OnboardingSavesAnalytics,
    val onBoardingVariantRepository: OnBoardingVariantRepository): BaseViewModel() {

    /**
     * Each call returns a new LiveData that starts as true, so separate callers never share one
     * instance.
     */
    fun getSaveState(): MutableLiveData<Boolean> {
        return MutableLiveData(true)
    }

    /**
     * The shown flag is set on every toggle, whatever its value.
     */
    fun onSaveToggled(isSaved: Boolean){
        onBoardingVariantRepository.markUniversalSavesOnBoardingShown()
        if(isSaved){
            trackingManager.trackGetStarted()
        }else{
            trackingManager.trackUnlockWithPremium()
        }
    }

    fun onDoneClicked(){
        trackingManager.trackOnboardingPageLoad()
    }

}
