package com.veltavo.fnplus.shared.analytics

enum class OnboardingLinkTitle(val value: String) {
    /**
     * Get started and its create-account redirect are sent as one hyphen-joined string.
     */
    GetStarted("get started-create account redirect"),

    SignIn("sign in redirect"),

    WatchClass("watch class"),

    /**
     * Reported as "watch sxs", the same abbreviation used in PageName.StepByStep.
     */
    WatchStepByStep("watch sxs"),

    ViewMealPlan("view meal plan"),

    ViewRecipe("view recipe"),

    WatchEpisode("watch episode");

    companion object {
        fun allConstants(): Array<OnboardingLinkTitle> {
            return arrayOf(
                GetStarted,
                SignIn,
                WatchClass,
                WatchStepByStep,
                ViewMealPlan,
                ViewRecipe,
                WatchEpisode
            )
        }
    }
}
