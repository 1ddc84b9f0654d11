/*
 * Runs the static front porch onboarding: a RecyclerView of feature cards whose hero card carries
 * its own get-started and sign-in controls, plus a floating get-started footer for when the list
 * is scrolled past the hero. The view model loads the items when observation starts, and the
 * observed LiveData passes them to the adapter through setItems. Get started, from either the hero
 * or the footer, calls resetNavigation, and sign in calls onContinue. Each navigation event starts
 * AuthActivity if it is an AuthActivity event, and this activity finishes in every case.
 */
package com.fenbevex.android.foodnetwork.activities.onboard.ABTestVariants.StaticFrontPorch

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.fnplus.shared.utils.extensions.setOnThrottledClickListener
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.onboard.ABTestVariants.DynamicFrontPorch.GetStartedListener
import com.fenbevex.android.foodnetwork.activities.onboard.ABTestVariants.StaticFrontPorchOnboardingFeatureItem as FeatureItem
import com.fenbevex.android.foodnetwork.activities.onboard.ABTestVariants.FrontPorchViewModel
import com.fenbevex.android.foodnetwork.activities.onboard.ABTestVariants.FooterSpacingDecoration
import com.fenbevex.android.foodnetwork.activities.onboard.ABTestVariants.OnboardingViewModel
import com.fenbevex.android.foodnetwork.authorization.AuthActivity
import com.fenbevex.android.foodnetwork.viewmodels.base.ViewModelActivity

class StaticFrontPorchOnboardingActivity : ViewModelActivity<FrontPorchViewModel>(
    viewModelClass = FrontPorchViewModel::class,
    layoutRes = R.layout.activity_static_front_porch
), GetStartedListener {

    private fun setupFeedList() {
        findViewById<RecyclerView>(R.id.frontPorchRecyclerView).layoutManager = LinearLayoutManager(this)
        val adapter = StaticFrontPorchAdapter(this)
        findViewById<RecyclerView>(R.id.frontPorchRecyclerView).adapter = adapter
        // The footer container height is converted from a dimension to whole pixels, with any
        // fraction truncated, and handed to FooterSpacingDecoration.
        findViewById<RecyclerView>(R.id.frontPorchRecyclerView).addItemDecoration(FooterSpacingDecoration(resources.getDimension(R.dimen.on_boarding_get_started_container_height).toInt()))

        // The floating get-started footer is hidden while position 0 is reported and shown again at position 1
        findViewById<RecyclerView>(R.id.frontPorchRecyclerView).setOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = findViewById<RecyclerView>(R.id.frontPorchRecyclerView).layoutManager as LinearLayoutManager
                // Only positions 0 and 1 change the visibility; at position 2 or beyond, the
                // footer keeps whatever state was last set.
                when (layoutManager.findFirstVisibleItemPosition()) {
                    0 -> {
                        findViewById<Button>(R.id.getStartedButton).visibility = View.GONE
                        findViewById<View>(R.id.getStartedContainer).visibility = View.GONE
                    }

                    1 -> {
                        findViewById<Button>(R.id.getStartedButton).visibility = View.VISIBLE
                        findViewById<View>(R.id.getStartedContainer).visibility = View.VISIBLE
                    }
                }
            }
        })
    }

    override fun observeViewModel(viewModel: FrontPorchViewModel) {
        // The load is requested before the observers attach, and LiveData still delivers the
        // latest value to an observer that is added later.
        viewModel.loadFeatureItems()
        this.let {
            viewModel.featureItems.observe(this) { handleFeedItems(it) }
            viewModel.navigationEvents.observe(this) { handleAuthResult(it) }
        }
    }

    /**
     * The sign-in link on the hero card arrives here as onSkip and records trackPrimaryAction
     * before onContinue.
     */
    override fun onSkip() {
        viewModel.trackPrimaryAction()
        viewModel.onContinue()
    }

    override fun onViewModelBound(viewModel: FrontPorchViewModel) {
        // Sends trackSkip as soon as the view model is bound, before any tap.
        viewModel.trackSkip()
    }

    override fun initViews(savedInstanceState: Bundle?) {
        setupFeedList()
        // The footer button does the same as onGetStarted from the hero card, but through a
        // throttled listener.
        findViewById<Button>(R.id.getStartedButton).setOnThrottledClickListener {
            viewModel.trackScreenView()
            viewModel.resetNavigation()
        }
    }

    override fun onStart() {
        super.onStart()
        viewModel.markOnboardingShown()
    }

    private fun handleAuthResult(event: OnboardingViewModel.NavigationEvent) {
        if (event is OnboardingViewModel.NavigationEvent.AuthActivity) {
            // isOnBoardingFlow is false here, while the single-page variant passes true.
            this.startActivity(
                AuthActivity.createIntent(
                    context = this,
                    isOnBoardingFlow = false,
                    analyticsLinkData = event.analyticsLinkData,
                    isStartFromLogin = event.isStartFromLogin,
                    isForcedRegistration = event.forcedRegistration,
                )
            )
        }
        // finish runs for every event, so after an AuthActivity event the auth screen replaces
        // this one, and any other event just closes this activity.
        this.finish()
    }

    override fun onGetStarted() {
        viewModel.trackScreenView()
        viewModel.resetNavigation()
    }

    private fun handleFeedItems(items: List<FeatureItem>) =
        (findViewById<RecyclerView>(R.id.frontPorchRecyclerView).adapter as StaticFrontPorchAdapter).setItems(items)

    companion object {
        // Builds a plain explicit intent with no extras.
        fun createIntent(context: Context): Intent {
            return Intent(context, StaticFrontPorchOnboardingActivity::class.java)
        }
    }
}
