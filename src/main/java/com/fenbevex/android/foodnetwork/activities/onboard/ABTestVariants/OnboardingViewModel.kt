/*
 * Holds the onboarding navigation shared by variant view models, pushing each decision into a
 * single navigation-event stream that screens observe. onContinue sends guests to authentication
 * and leaves signed-in users on Idle. resetNavigation always emits Idle, and markOnboardingShown
 * records a fixed viewed version.
 */
package com.fenbevex.android.foodnetwork.activities.onboard.ABTestVariants

import androidx.lifecycle.LiveData
import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import com.veltavo.fnplus.shared.network.DeviceSessionProvider
import com.fenbevex.android.foodnetwork.repositories.BuildInfoRepository
import com.fenbevex.android.foodnetwork.repositories.OnBoardingVariantRepository
import com.fenbevex.android.foodnetwork.viewmodels.base.BaseViewModel
import com.fenbevex.android.foodnetwork.viewmodels.lifecycle.SingleLiveEvent

abstract class OnboardingViewModel(
    private val userSession: DeviceSessionProvider,
    val repository: AnalyticsRepository,
    forcedRegistrationRepository: BuildInfoRepository,
    val onBoardingVariantRepository: OnBoardingVariantRepository,
) : BaseViewModel() {

    /**
     * Only this class writes events; subclasses and screens see the read-only navigationEvents.
     */
    private val mutableNavigationEvents = SingleLiveEvent<NavigationEvent>()
    val navigationEvents: LiveData<NavigationEvent> = mutableNavigationEvents
    private fun emitIdle() {
        mutableNavigationEvents.value = NavigationEvent.Idle
    }

    open fun resetNavigation() {
        emitIdle()
    }

    open fun onContinue() {
        // Signed-in users stay on Idle. A guest gets an auth event that is not forced registration
        // and starts from login.
        when (!userSession.isGuest()) {
            true -> {
                // Only for signed-in users
                emitIdle()
            }
            else -> {
                mutableNavigationEvents.value =
                    NavigationEvent.AuthActivity(repository.linkData, false, true)
            }
        }
    }


    sealed class NavigationEvent {
        object Idle : NavigationEvent()
        /**
         * Carries the repository's analytics link data as read at the moment of emission, together
         * with the two auth flags.
         */
        data class AuthActivity(
            val analyticsLinkData: AnalyticsLinkData,
            val forcedRegistration: Boolean,
            val isStartFromLogin: Boolean
        ) : NavigationEvent()
    }

    fun markOnboardingShown() {
        // Every call saves the same constant, so repeated calls store the same value.
        onBoardingVariantRepository.saveViewedVersion("45700411")
    }
}
