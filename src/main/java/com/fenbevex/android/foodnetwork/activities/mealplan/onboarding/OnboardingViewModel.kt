/*
 * Shared state for the onboarding fragments: exposes a one-shot next-step event and a
 * continue-visibility flag as read-only LiveData, and forwards page views to MealPlanAnalytics.
 */
package com.fenbevex.android.foodnetwork.activities.mealplan.onboarding

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.veltavo.fnplus.shared.analytics.features.mealplanning.MealPlanAnalytics
import com.fenbevex.android.foodnetwork.viewmodels.base.BaseViewModel
import com.fenbevex.android.foodnetwork.viewmodels.lifecycle.SingleLiveEvent

class OnboardingViewModel(
    private val tracker: MealPlanAnalytics
): BaseViewModel() {
    private val nextStepEvent = SingleLiveEvent<Unit>()
    /**
     * Starts false; only showContinueButton changes it.
     */
    private val continueVisibleState = MutableLiveData(false)

    val nextStepEvents: LiveData<Unit> get() = nextStepEvent
    val continueVisible: LiveData<Boolean> get() = continueVisibleState

    fun requestNextStep() {
        nextStepEvent.postNull()
    }

    fun showContinueButton() {
        // setValue must run on the main thread, unlike a post.
        continueVisibleState.setValue(true)
    }

    fun trackStep(position: Int) {
        tracker.onboardingView(position)
    }
}
