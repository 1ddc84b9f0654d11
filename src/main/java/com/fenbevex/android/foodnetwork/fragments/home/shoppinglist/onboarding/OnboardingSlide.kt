package com.fenbevex.android.foodnetwork.fragments.home.shoppinglist.onboarding

/**
 * One page of the shopping list onboarding pager, taken from the config document's onboarding
 * slides: its title and description as the config gives them.
 */
data class OnboardingSlide(
        val title: String?,
        val description: String?
)
