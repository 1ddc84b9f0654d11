package com.fenbevex.android.foodnetwork.activities.onboard.ABTestVariants.DynamicFrontPorch

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.onboard.ABTestVariants.OnboardingViewModel
import com.fenbevex.android.foodnetwork.activities.onboard.ABTestVariants.PreviewCard
import com.fenbevex.android.foodnetwork.activities.onboard.ABTestVariants.PreviewCardType
import com.fenbevex.android.foodnetwork.activities.shows.PlaybackActivity
import com.fenbevex.android.foodnetwork.authorization.AuthActivity
import com.fenbevex.android.foodnetwork.models.dto.shows.PlayItem
import com.fenbevex.android.foodnetwork.viewmodels.base.ViewModelActivity
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber

/**
 * Front porch variant "c": a carousel of preview cards (DynamicFrontPorchOnboardingFragment).
 * Recipe and meal plan cards open a preview screen in this activity; class, episode and tutorial
 * cards play their video. Every screen shares this activity's FrontPorchViewModel, whose
 * navigation events end the onboarding.
 */
class DynamicFrontPorchOnboardingActivity : ViewModelActivity<FrontPorchViewModel>(
    viewModelClass = FrontPorchViewModel::class,
    layoutRes = R.layout.activity_dynamic_front_porch
), GetStartedListener, FeatureClickListener, HeroCardNavigationListener {

    private val disposables = CompositeDisposable()

    override fun initViews(savedInstanceState: Bundle?) {
        // A restored activity keeps the fragments the system brings back.
        if (savedInstanceState == null) {
            viewModel.trackGetStarted()
            supportFragmentManager.beginTransaction()
                .replace(R.id.frontPorchFragmentContainer, DynamicFrontPorchOnboardingFragment())
                .commit()
        }
    }

    override fun observeViewModel(viewModel: FrontPorchViewModel) {
        viewModel.navigationEvents.observe(this) { handleNavigation(it) }
    }

    override fun onStart() {
        super.onStart()
        viewModel.markOnboardingShown()
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    /**
     * Get started, from the hero card or a preview screen: Idle closes the onboarding. The
     * experiment page itself is tracked once, when the carousel is first shown.
     */
    override fun onGetStarted() {
        viewModel.trackSkipped()
        viewModel.resetNavigation()
    }

    /**
     * Sign in from the hero card.
     */
    override fun onSkip() {
        viewModel.trackLogin()
        viewModel.onContinue()
    }

    /**
     * Class and episode cards: a class card is tracked as a watched class.
     */
    override fun onVideoClicked(card: PreviewCard) = playContent(card, card.type == PreviewCardType.Class)

    override fun onTutorialClicked(card: PreviewCard) {
        viewModel.trackRegistration()
        playContent(card)
    }

    override fun onRecipeClicked(card: PreviewCard) {
        viewModel.trackDismissed()
        showPreview(RecipeDetailPreviewFragment())
    }

    override fun onMealPlanClicked() {
        viewModel.trackSignUp()
        showPreview(CuratedMealPlanPreviewFragment())
    }

    private fun showPreview(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.frontPorchFragmentContainer, fragment)
            .addToBackStack(null)
            .commit()
    }

    /**
     * Loads the card's content item, then plays it. A failed load leaves the carousel as it is.
     */
    private fun playContent(card: PreviewCard, isClass: Boolean = false) {
        disposables.add(
            viewModel.fetchCollectionItem(card.contentUrl).subscribe({ item ->
                startActivity(
                    PlaybackActivity.createIntent(
                        this,
                        item.id,
                        PlayItem.fromItems(listOf(item)),
                        null,
                        if (isClass) viewModel.getAnalyticsSession() else viewModel.getCollectionItemAnalytics(item)
                    )
                )
            }, { Timber.e(it) })
        )
    }

    /**
     * Every event ends this activity; the auth event also opens sign-in.
     */
    private fun handleNavigation(event: OnboardingViewModel.NavigationEvent) {
        if (event is OnboardingViewModel.NavigationEvent.AuthActivity) {
            startActivity(
                AuthActivity.createIntent(
                    context = this,
                    isOnBoardingFlow = true,
                    analyticsLinkData = event.analyticsLinkData,
                    isStartFromLogin = event.isStartFromLogin,
                    isForcedRegistration = event.forcedRegistration,
                )
            )
        }
        finish()
    }

    companion object {
        fun createIntent(context: Context): Intent =
            Intent(context, DynamicFrontPorchOnboardingActivity::class.java)
    }
}
