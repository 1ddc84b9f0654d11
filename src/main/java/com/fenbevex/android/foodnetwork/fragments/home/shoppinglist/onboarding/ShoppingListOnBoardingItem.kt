/*
 * Immutable onboarding content: header lines, description, button label and the ordered pager
 * slides.
 */
package com.fenbevex.android.foodnetwork.fragments.home.shoppinglist.onboarding

data class ShoppingListOnBoardingItem(
        val titleLine1: String,
        val titleLine2: String,
        val description: String,
        val buttonText: String,
        val onBoardingSlides: List<OnboardingSlide>
)
