/*
 * Shows a single onboarding page with a static list of four feature rows, a get-started button and
 * a sign-in link, and turns the view model's navigation events into the next screen. Screen-view
 * tracking runs once the view model is bound, and markOnboardingShown runs on every onStart. Each
 * button records an analytics event and then makes a navigation request of the view model. The
 * resulting event, observed as LiveData, becomes an intent for AuthActivity or MainActivity, which
 * is then started.
 */
package com.fenbevex.android.foodnetwork.activities.onboard.ABTestVariants.SinglePage

import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.fnplus.shared.utils.extensions.setOnThrottledClickListener
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.MainActivity
import com.fenbevex.android.foodnetwork.activities.onboard.ABTestVariants.OnboardingViewModel
import com.fenbevex.android.foodnetwork.authorization.AuthActivity
import com.fenbevex.android.foodnetwork.viewmodels.base.ViewModelActivity

class SinglePageOnboardingVariantActivity : ViewModelActivity<SinglePageOnboardingViewModel>(
    viewModelClass = SinglePageOnboardingViewModel::class,
    layoutRes = R.layout.activity_onboarding_variant_d
) {
    /**
     * This is the fixed content of the feature list, in display order, and it is passed unchanged
     * to SinglePageFeatureAdapter.
     */
    private val features = listOf(
        SinglePageOnboardingFeatureItem(
            featureHeader = "Join a community of millions",
            featureDescription = "Cook with others, create memories, and\nbring joy to your kitchen."
        ),
        SinglePageOnboardingFeatureItem(
            featureHeader = "Become a better cook",
            featureDescription = "Learn with guided step-by-step tutorials\nfor every skill level."
        ),
        SinglePageOnboardingFeatureItem(
            featureHeader = "Save time",
            featureDescription = "Plan smarter with meal planning tools and\na simple shopping list. Have groceries\ndelivered right to your door."
        ),
        SinglePageOnboardingFeatureItem(
            featureHeader = "Get inspired",
            featureDescription = "Browse, save, and organize from over\n80,000+ recipes."
        )
    )

    /*Overrides*/
    override fun onViewModelBound(viewModel: SinglePageOnboardingViewModel) {
        viewModel.trackScreenViewed()
    }

    override fun initViews(savedInstanceState: Bundle?) {
        setupRecyclerView()
        // The two buttons differ only in their analytics call and in which request they make of
        // the shared OnboardingViewModel: resetNavigation for get started, onContinue for sign in.
        findViewById<Button>(R.id.getStartedButton).setOnThrottledClickListener {
            viewModel.trackGetStarted()
            viewModel.resetNavigation()
        }
        findViewById<TextView>(R.id.signIn).setOnThrottledClickListener {
            viewModel.trackSignInClicked()
            viewModel.onContinue()
        }
    }

    override fun observeViewModel(viewModel: SinglePageOnboardingViewModel) {
        // Each emitted navigation event starts a new activity, and the observer is tied to this
        // activity's lifecycle.
        viewModel.navigationEvents.observe(this) { handleAuthResult(it) }
    }

    override fun onStart() {
        super.onStart()
        // This runs on each onStart, so it is called again whenever the user returns to this
        // screen from another activity.
        viewModel.markOnboardingShown()
    }

    /*Internal Functions*/
    private fun handleAuthResult(event: OnboardingViewModel.NavigationEvent) {
        // Every event other than AuthActivity, including Idle, leads to MainActivity.
        val intent = when (event) {
            is OnboardingViewModel.NavigationEvent.AuthActivity -> {
                // isOnBoardingFlow is true here, while the static front porch variant passes
                // false.
                AuthActivity.createIntent(
                    context = this,
                    isOnBoardingFlow = true,
                    analyticsLinkData = event.analyticsLinkData,
                    isStartFromLogin = event.isStartFromLogin,
                    isForcedRegistration = event.forcedRegistration,
                )
            }

            OnboardingViewModel.NavigationEvent.Idle -> {
                MainActivity.buildIntent(context = this)
            }

            else -> {
                MainActivity.buildIntent(context = this)
            }
        }

        // Unlike the static front porch variant, this activity does not call finish after starting
        // the next screen.
        startActivity(intent)
    }

    private fun setupRecyclerView() {
        findViewById<RecyclerView>(R.id.onboardingFeaturesRecyclerView).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.onboardingFeaturesRecyclerView).adapter = SinglePageFeatureAdapter(features)
    }
}
