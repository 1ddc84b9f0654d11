/*
 * Backs the dynamic front porch carousel on top of OnboardingViewModel. It holds a fixed list of
 * six preview cards and publishes that list to a LiveData only when publishPreviewCards is called,
 * so observers of previewCardsData see nothing before then. The other methods either forward to
 * OnboardingAnalytics for tracking and link data, or return a collection-item Single from
 * CollectionRepository for the caller to subscribe to. The view model starts no request or
 * subscription of its own.
 */
package com.fenbevex.android.foodnetwork.activities.onboard.ABTestVariants.DynamicFrontPorch

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import com.veltavo.fnplus.shared.analytics.features.onboarding.OnboardingAnalytics
import com.veltavo.fnplus.shared.network.DeviceSessionProvider
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.network.model.mealplan.CuratedMealPlanModel
import com.veltavo.fnplus.shared.network.repositories.config.ConfigRepository
import com.veltavo.fnplus.shared.network.repositories.mealplan.CuratedMealPlanRepository
import com.veltavo.fnplus.shared.utils.extensions.observeOnMainSingle
import com.veltavo.fnplus.shared.utils.extensions.subscribeOnIoSingle
import com.fenbevex.android.foodnetwork.activities.onboard.ABTestVariants.OnboardingViewModel
import com.fenbevex.android.foodnetwork.activities.onboard.ABTestVariants.PreviewCard
import com.fenbevex.android.foodnetwork.activities.onboard.ABTestVariants.PreviewCardType
import com.fenbevex.android.foodnetwork.repositories.BuildInfoRepository
import com.fenbevex.android.foodnetwork.repositories.OnBoardingVariantRepository
import com.fenbevex.android.foodnetwork.util.SystemUtils

import io.reactivex.Single

/**
 * FrontPorch viewmodel to display carousel
 */
class FrontPorchViewModel(
    systemUtils: SystemUtils,
    unifiedConfigProvider: ConfigRepository,
    private val analyticsManager: OnboardingAnalytics,
    userSession: DeviceSessionProvider,
    repository: AnalyticsRepository,
    forcedRegistrationRepository: BuildInfoRepository,
    onBoardingVariantRepository: OnBoardingVariantRepository,
    private val collectionRepository: CollectionRepository,
    mealPlanRepository: CuratedMealPlanRepository
) : OnboardingViewModel(
    userSession,
    repository,
    forcedRegistrationRepository,
    onBoardingVariantRepository
) {
    /**
     * The constructor parameter is passed to the superclass and is also kept here as a public
     * property.
     */
    val userSession = userSession
    private val mealPlanState = MutableLiveData<CuratedMealPlanModel>()

    /**
     * Hard coded placeholder values for dynamic front porch
     */
    val previewCards = listOf(
        PreviewCard(
            PreviewCardType.Hero,
            "All your cooking needs in one place",
            "",
            "",
            "",
            ""
        ),
        PreviewCard(
            PreviewCardType.Header,
            "",
            "",
            "",
            "",
            null
        ),
        PreviewCard(
            PreviewCardType.Class,
            "Join a community \nof millions",
            "Cook with others, create memories, and bring joy to your kitchen.",
            "",
            "/itk/v4/classes/e8b02ffc-1f2e-4099-8167-6add3544e22d",
            "dynamic_onboarding_placeholder_one"
        ),
        PreviewCard(
            PreviewCardType.Tutorial,
            "Become a better cook",
            "Learn with guided step-by-step tutorials for every skill level.",
            "",
            "/itk/v4/recipes/5dccbbf0-5c18-4465-b28e-246c6a82ddce/step-by-step",
            "dynamic_onboarding_placeholder_two"
        ),
        PreviewCard(
            PreviewCardType.MealPlan,
            "Save time",
            "Plan smarter with meal planning tools and\na simple shopping list. Have groceries delivered right to your door.",
            "Complete Easy Weeknight \nMeal Plan",
            "",
            "dynamic_onboarding_placeholder_three"
        ),
        PreviewCard(
            PreviewCardType.Recipe,
            "Get inspired",
            "Browse, save, and organize from over 80,000+ recipes.",
            "Pizza Dough",
            "itk/v4/recipes/4e6ce4bd-951b-4aa0-aed5-2bfad07390b8",
            "dynamic_onboarding_placeholder_four"
        )
    )

    /**
     * Holds no value until publishPreviewCards runs; getPreviewCards and previewCardsData both
     * return this same instance.
     */
    private val previewCardsState =  MutableLiveData<List<PreviewCard>>()

    /**
     * Live data for preview cards list
     */
    val previewCardsData: LiveData<List<PreviewCard>>
        get() = previewCardsState

    /**
     * Build the analytics link data for a collection item
     */
    fun getCollectionItemAnalytics(collectionItem: CollectionItem) =
        analyticsManager.buildWatchEpisodeLink(collectionItem)

    /**
     * Tell Analytics Manager to track skip
     */
    fun trackSkipped() = analyticsManager.trackGetStarted()

    /**
     * This method and the track methods below return whatever the analytics call returns and
     * change no state in this view model.
     */
    fun trackGetStarted() = analyticsManager.trackExperimentsABTestPage()

    /**
     * Tell Analytics Manager to track signin
     */
    fun trackLogin() = analyticsManager.trackSignIn()

    /**
     * Tell Analytics Manager to track create account
     */
    fun trackSignUp() = analyticsManager.trackViewMealPlan()

    fun trackDismissed() = analyticsManager.trackViewRecipe()

    fun trackRegistration() = analyticsManager.trackWatchStepByStep()

    /**
     * The Single is cold and is not added to any disposable container here, so the caller must
     * subscribe to start the fetch and must dispose of it.
     */
    fun fetchCollectionItem(featureID: String) : Single<CollectionItem> {
        // subscribeOnIoSingle and observeOnMainSingle are applied here, so the caller does not
        // need to add them.
        return collectionRepository.fetchCollectionItem(featureID)
            .subscribeOnIoSingle()
            .observeOnMainSingle()
    }

    /**
     * Provide live data for preview cards list
     */
    fun getPreviewCards(): LiveData<List<PreviewCard>> {
        return previewCardsData
    }
        
    /**
     * Set carousel items for Dynamic Front Porch
     */
    fun publishPreviewCards() {
        // Posts the cards in list order Hero, Header, Class, Tutorial, MealPlan, Recipe, which
        // PreviewAdapter maps to view types 0 to 5. postValue may be called from any thread and
        // delivers on the main thread later, so the value is not yet readable when this returns;
        // calling it again posts the same list.
        previewCardsState.postValue(previewCards)
    }

    /**
     * Provide analytics link data
     */
    fun getAnalyticsSession(): AnalyticsLinkData {
        // Builds new class-link analytics data on each call; nothing is cached.
        return analyticsManager.buildWatchClassLink()
    }
}
