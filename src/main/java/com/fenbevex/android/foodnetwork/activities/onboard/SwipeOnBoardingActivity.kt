/*
 * Hosts onboarding and turns the view model's navigation events into activity launches. Every
 * start marks onboarding as shown. Each event received starts a new activity without finishing
 * this one.
 */
package com.fenbevex.android.foodnetwork.activities.onboard

import android.os.Bundle
import androidx.lifecycle.Observer
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.MainActivity
import com.fenbevex.android.foodnetwork.activities.onboard.ABTestVariants.OnboardingViewModel
import com.fenbevex.android.foodnetwork.authorization.AuthActivity
import com.fenbevex.android.foodnetwork.viewmodels.base.ViewModelActivity

class SwipeOnBoardingActivity: ViewModelActivity<OnBoardingViewModel>(
    viewModelClass = OnBoardingViewModel::class,
    layoutRes = R.layout.activity_on_board
) {

    override fun initViews(bundle: Bundle?) {
        initBaseViews()
    }

    override fun observeViewModel(viewModel: OnBoardingViewModel) {
        viewModel.navigationEvents.observe(this, Observer {
            handleNavigation(it)
        })
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, not only the first.
        viewModel.markOnboardingShown()
    }

    /**
     * Idle and any other event, including null, open MainActivity. An AuthActivity event opens
     * authentication in onboarding mode and carries its analytics link data, login-start flag and
     * forced-registration flag.
     */
    private fun handleNavigation(navEvent: OnboardingViewModel.NavigationEvent?) {
        val navIntent = when (navEvent) {
            OnboardingViewModel.NavigationEvent.Idle -> {
                MainActivity.buildIntent(this)
            }

            is OnboardingViewModel.NavigationEvent.AuthActivity -> {
                val intent = AuthActivity.createIntent(
                    context = this,
                    isOnBoardingFlow = true,
                    analyticsLinkData = navEvent.analyticsLinkData,
                    isStartFromLogin = navEvent.isStartFromLogin,
                    isForcedRegistration = navEvent.forcedRegistration
                )
                intent
            }

            else ->{
                MainActivity.buildIntent(this)
            }

        }
        startActivity(navIntent)
    }
}
