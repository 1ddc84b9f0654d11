package com.fenbevex.android.foodnetwork.activities.onboard.ABTestVariants.DynamicFrontPorch

import com.fenbevex.android.foodnetwork.activities.onboard.ABTestVariants.PreviewCard

/**
 * Button callbacks from carousel cards. Every method except onMealPlanClicked receives the clicked
 * card.
 */
interface FeatureClickListener {
    /**
     * Start a video
     */
    fun onVideoClicked(card: PreviewCard)
    /**
     * Start a Tutorial
     */
    fun onTutorialClicked(card: PreviewCard)

    /**
     * Start a recipe
     */
    fun onRecipeClicked(card: PreviewCard)

    /**
     * Start a meal plan
     */
    fun onMealPlanClicked()
}
